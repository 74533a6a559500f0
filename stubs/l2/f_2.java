// Stand-in: material's ViewOffsetHelper under its obfuscated name: the view (c) and its layout top
// and left (a, b).
package l2;

public final class f_2 {
    public Object c;
    public int a;
    public int b;
}
