/*
 * Adds gallery pictures to a new sell form through addPhotos. It checks that the picture
 * suggestion has them rated on the server and then says the main picture is already the best.
 */
package com.fenlelia.motor.calvovia.cognition

import com.fenlelia.motor.calvovia.addPhotos
import harness.myAds
import com.fenlelia.motor.calvovia.sellForm
import harness.AppHarness
import harness.tap
import harness.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ValvaLixTest {

    /** With the pictures uploaded, the picture field's suggestion rates them and tells which one to show first. */
    @Test
    fun suggestsTheBestPicture() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        app.addPhotos()
        app.tap("Ver sugerencia")
        assertTrue(app.waitFor { app.textView("Tu foto principal ya es la mejor") != null })
        val rating = app.server.requests.single { it.path == "/cognition/pictures/rating" }
        // The rating body must name uploads/502/ twice, once for each picture; addPhotos picks the
        // first two of the three gallery pictures.
        assertEquals(2, Regex("uploads/502/").findAll(rating.body).count())
    }
}
