// Stand-in: a library clear callback that R8 merged into app.util.AppUtils.
package app.task

interface Clearable {
    fun onCleared()
}
