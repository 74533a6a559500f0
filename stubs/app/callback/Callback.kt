// Stand-in: a library change callback that R8 merged into app.util.AppUtils.
package app.callback

interface Callback {
    fun onChanged(index: Int, value: Any?)
}
