/*
 * Opens the home, taps a model in the carousel and checks that the model-detail screen shows the
 * server's text and versions. The check on the request path ties the screen to the content
 * endpoint.
 */
package com.fenlelia.motor.news

import harness.AppHarness
import harness.awaitDrawn
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class ModelDetailTest {
    /** A model of the home's carousel opens its detail: its text, versions and prices from the server. */
    @Test
    fun homeModelOpensItsDetail() = AppHarness().use { app ->
        app.launch()
        assertTrue(app.awaitDrawn("Descubre los modelos"))
        app.tap("Seat Ibiza")
        assertTrue(app.current.javaClass.name, app.current is com.fenlelia.modelDetail.ui.ModelDetailActivity)
        // The title arrives from the server, so the test waits up to 8 seconds for it.
        assertTrue(app.awaitDrawn("Seat Ibiza: el utilitario que lo hace todo bien", 8000))
        assertTrue(app.texts().toString(), "1.0 TSI Style" in app.texts())
        // In the path, 14 and 1401 are the make and model ids, the same pair
        // ModelWithoutContentTest passes as ext:makeId and ext:modelId, there with 1403.
        assertTrue(app.server.requests.any { it.path == "/model-detail/14/1401/content" })
    }
}
