// Stand-in: a library clock interface that R8 merged into app.util.AppUtils.
package app.clock

interface Clock {
    fun elapsedRealtime(): Long
}
