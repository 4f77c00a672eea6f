/*
 * Runs the stations-search link end to end under Robolectric. The harness opens the link and the
 * location request is declined. The test then reads the search the app sent to the harness's
 * server, and walks the map's list into one station's detail. Each step waits on the one before
 * it.
 */
package com.fenlelia.motor.mobilityServices

import android.net.Uri
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailActivity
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

/**
 * The screen size and lazy application load match the other screen tests, so the same text lookups
 * work here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class StationsTest {

    /**
     * The stations search link opens the mobility section's map; declining the location searches
     * around the default point (Madrid), the list shows the fuel stations found there, and a tap opens
     * one's detail.
     */
    @Test
    fun stationsLinkDecliningLocationListsTheStationsAroundMadrid() = AppHarness().use { app ->
        app.open(Uri.parse("https://wheels.example/buscador-gasolineras-electrolineras"))
        app.tap("Ahora no")
        // This polls for up to 8 seconds until the server has seen a request to
        // /mobility/stations.
        assertTrue(app.waitFor(8000) { app.server.requests.any { it.path == "/mobility/stations" } })
        val body = app.server.requests.first { it.path == "/mobility/stations" }.json.asJsonObject
        // The northEastLatitude must fall between 40 and 41 degrees, the band around the default
        // point, and fuelType must be FUEL_STATION. The body's JSON is printed if the check fails.
        assertTrue(body.toString(), body.get("northEastLatitude").asDouble in 40.0..41.0 && body.get("fuelType").asString == "FUEL_STATION")
        app.tap("Listado")
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Repsol" in app.texts() && "Ballenoil" in app.texts() })
        // Shell must stay off the list, so a list showing every station the server knows fails
        // here.
        assertTrue(app.texts().toString(), "Shell" !in app.texts())
        app.tap("Repsol")
        assertTrue(app.current.javaClass.name, app.current is StationDetailActivity)
        // The detail shows the name and the full address of the station tapped.
        assertTrue(app.texts().toString(), "Repsol" in app.texts() && "Calle de Alcalá 120, 28009 Madrid" in app.texts())
    }
}
