// Stand-in: a Play services client under its obfuscated name (g: its lock).
package app.task;

public final class j_2 {
    public final Object g = new Object();
}
