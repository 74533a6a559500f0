/*
 * Describes a confetti piece's size in dp, with its mass fixed at 5.0. Because the mass never
 * varies, equality and hashing depend only on sizeInDp.
 */
package confetti;

public final class ConfettiSize {
    public final int sizeInDp;

    public ConfettiSize(int sizeInDp) {
        this.sizeInDp = sizeInDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConfettiSize)) {
                return false;
            }
            ConfettiSize other = (ConfettiSize) obj;
            if (!(this.sizeInDp == other.sizeInDp) || Float.compare(5.0F, 5.0F) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For sizeInDp 10 this is 310 plus the hash of 5.0f, so equal sizes always hash alike.
        return Float.hashCode(5.0f) + (Integer.hashCode(this.sizeInDp) * 31);
    }

    @Override
    public String toString() {
        return "Size(sizeInDp=" + this.sizeInDp + ", mass=5.0)";
    }
}
