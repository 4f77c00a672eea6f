package com.fenlelia.motor.news

import harness.AppHarness
import harness.click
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
        assertTrue(app.waitFor(15000) { app.follow(100); runCatching { app.screenshot(java.io.File("target/model-home.png")); "Descubre los modelos" in app.texts() }.getOrDefault(false) })
        app.click("Seat Ibiza")
        assertTrue(app.current.javaClass.name, app.current is com.fenlelia.modelDetail.ui.ModelDetailActivity)
        assertTrue(app.waitFor(8000) { app.screenshot(java.io.File("target/model-detail.png")); "Seat Ibiza: el utilitario que lo hace todo bien" in app.texts() })
        assertTrue(app.texts().toString(), "1.0 TSI Style" in app.texts())
        assertTrue(app.server.requests.any { it.path == "/model-detail/14/1401/content" })
    }
}
