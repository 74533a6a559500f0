// Stand-in: Play services' Preconditions.checkNotEmpty under its obfuscated name.
package app.util;

public final class s_2 {
    public static String b(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
