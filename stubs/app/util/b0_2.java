// Stand-in: a Play services connection key (not served); b is the service package.
package app.util;

public final class b0_2 {
    public final String b;

    public b0_2(String packageName) {
        this.b = packageName;
    }
}
