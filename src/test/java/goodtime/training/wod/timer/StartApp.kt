/*
 * NATIVE graphics mode renders for real, and the qualifiers fix a 411 by 891 dp screen at xxhdpi,
 * so the image size is predictable. Nothing is asserted; the run passes unless the launch, the
 * drawing or the file write throws.
 */
package goodtime.training.wod.timer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a device would: the launcher activity through the real Application, hosted by
 * Robolectric, and saves what it shows to target/screenshot.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work so the first screen is complete before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target must already exist; PNG
        // ignores the quality value 100.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved the first screen to target/screenshot.png")
    }
}
