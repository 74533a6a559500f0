/*
 * Holds the two variable confetti settings, fade-out and time to live, with value equality over
 * just those two. Rotate, accelerate, delay and density-independent speed appear only as fixed
 * values in toString and as constants in the hash.
 */
package confetti;

public final class ConfettiConfig {
    public boolean fadeOut;
    public long timeToLive;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConfettiConfig)) {
                return false;
            }
            ConfettiConfig other = (ConfettiConfig) obj;
            if (this.fadeOut != other.fadeOut || this.timeToLive != other.timeToLive) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed rotate, accelerate, delay and speedDensityIndependent values are folded in as constants.
        int result = (this.fadeOut ? 1 : 0) * 31;
        // With fadeOut false and timeToLive 0, result starts at 0 and becomes ((0*31+1)*31+1)*31 =
        // 992. The return then gives 992*31+1 = 30753.
        result = (((Long.hashCode(this.timeToLive) + result) * 31 + 1) * 31 + 1) * 31;
        return (Long.hashCode(0L) + result) * 31 + 1;
    }

    @Override
    public String toString() {
        return "ConfettiConfig(fadeOut=" + this.fadeOut + ", timeToLive=" + this.timeToLive + ", rotate=true, accelerate=true, delay=0, speedDensityIndependent=true)";
    }
}
