// Stand-in: core's OnApplyWindowInsetsListener under its obfuscated name (h: apply the insets).
package h5

interface g_2 {
    fun h(v: android.view.View, insets: o0.t1_2): o0.t1_2
}
