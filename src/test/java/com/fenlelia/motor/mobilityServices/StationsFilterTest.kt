package com.fenlelia.motor.mobilityServices

import coches.net.SectionsContainerActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.animationsOff
import harness.tap
import harness.deliverResult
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
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class StationsFilterTest {

    /**
     * The home's charging stations button opens the map on chargers; filtering them on the Chademo
     * connector asks the backend for those alone, and the list shows the one charger around Madrid that has it.
     */
    @Test
    fun chargersFilteredByConnectorReachTheRequestAndTheList() = AppHarness().use { app ->
        app.animationsOff()
        app.launch()
        assertTrue(app.awaitDrawn("Electrolineras"))
        app.tap("Electrolineras")
        app.tap("Ahora no")
        fun stationRequests() = app.server.requests.filter { it.path == "/mobility/stations" }.map { it.json.asJsonObject }
        assertTrue(app.waitFor(8000) { stationRequests().any { it.get("fuelType").asString == "ELECTRIC_STATION" } })
        val map = app.current
        assertTrue(map.javaClass.name, map is SectionsContainerActivity)
        app.tap("Filtros")
        val filter = app.current
        app.tap("Todos los conectores")
        // The GB/T option is named by the connector it filters on, the AC one.
        assertTrue(app.texts().toString(), "GB/T AC" in app.texts() && "GB/T DC" !in app.texts())
        app.tap("Chademo")
        app.tap("Mostrar")
        app.tap("Mostrar")
        app.deliverResult(filter, map)
        assertTrue(stationRequests().toString(), app.waitFor(8000) {
            stationRequests().last().getAsJsonObject("electricFilters")?.get("connectorTypes")?.toString() == "[\"CHADEMO\"]"
        })
        app.tap("Listado")
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Plaza de Colón" in app.texts() })
        assertTrue(app.texts().toString(), "Parking Serrano" !in app.texts())
    }
}
