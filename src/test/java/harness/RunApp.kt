package harness

import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/**
 * Not a test: the README's run command. Starts the app from its launcher activity (or opens
 * -Duri=…) against the stub server, then writes the screen to -Dshot=… (PNG) and its text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class RunApp {
    @Test
    fun run() = AppHarness().use { app ->
        val uri = System.getProperty("uri").orEmpty()
        if (uri.isEmpty()) app.launch() else app.open(Uri.parse(uri))
        app.follow(6000)
        val shot = File(System.getProperty("shot", "target/screen.png")).absoluteFile
        app.screenshot(shot)
        println("Screen: ${app.current.javaClass.name}, written to $shot")
        app.texts().forEach { println("  $it") }
    }
}
