package com.fenlelia.motor.mobilityServices

import android.net.Uri
import harness.AppHarness
import harness.tap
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
class StationsLocationSheetTurnTest {

    /**
     * The screen turned (the activity made again) while the map asks to use the location: the sheet
     * still asks, and declining it searches the stations around the default point.
     */
    @Test
    fun locationSheetStillAnswersAfterTheScreenTurns() = AppHarness().use { app ->
        app.open(Uri.parse("https://wheels.example/buscador-gasolineras-electrolineras"))
        app.current.recreate()
        app.follow()
        app.tap("Ahora no")
        assertTrue(app.waitFor(8000) { app.server.requests.any { it.path == "/mobility/stations" } })
    }
}
