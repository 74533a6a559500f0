// Stand-in: CoordinatorLayout's LayoutParams under its obfuscated name (a: the behavior).
package b0

class e_2(width: Int, height: Int) : android.view.ViewGroup.LayoutParams(width, height) {
    @JvmField var a: Any? = null
}
