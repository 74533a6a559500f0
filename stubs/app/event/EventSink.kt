// Stand-in: a library scroll-feedback interface that R8 merged into app.util.AppUtils.
package app.event

interface EventSink {
    fun onScrollLimit(deviceId: Int, source: Int, axis: Int, atStart: Boolean)
    fun onScrollProgress(deviceId: Int, source: Int, axis: Int, delta: Int)
}
