// Stand-in: a string concatenation helper under the name TintListProvider uses.
package text;

public final class TextJoin {
    public static String append(String first, String second) {
        return first + second;
    }
}
