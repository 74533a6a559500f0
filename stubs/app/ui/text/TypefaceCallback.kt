// Stand-in: androidx.core's ResourcesCompat.FontCallback under the name TaskRunnable kind 4 calls.
package app.ui.text

interface TypefaceCallback {
    fun onTypefaceLoaded(typeface: android.graphics.Typeface?)
}
