package com.fenlelia.motor.calvovia

import harness.AppHarness
import harness.myAds
import harness.tap
import harness.fill
import harness.pick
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
class CalvoViaTest {

    /** From my ads, the sell form keeps what the user gave it as a draft, and publishes that draft. */
    @Test
    fun publishesTheDraftFromMyAds() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        app.giveMotorbike()
        app.fill("Ej.: 6400", "5900")
        app.pick("Elige la provincia", "Sevilla")
        app.tap("Continuar")
        // An ad without pictures: the warning offers to keep the draft, which closes the form.
        app.tap("Guardar borrador")
        // My ads lists the kept draft.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.texts().containsAll(listOf("Borrador", "Yamaha MT-07", "5.900 €")) })
        app.sellForm()
        // The form opens again on the kept draft, with what the user gave it.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.texts().containsAll(listOf("Yamaha", "MT-07", "2021", "12000", "5900", "Sevilla")) })
        app.sendWithoutPictures()
        app.follow(3000)
        val publish = app.server.requests.single { it.method == "POST" && it.path.endsWith("/drafts/9001/publish") }
        listOf("\"makeId\":\"18\"", "\"modelId\":\"1801\"", "\"year\":\"2021\"", "\"mileage\":\"12000\"", "\"price\":\"5900\"", "\"provinceId\":\"41\"")
            .forEach { assertTrue(publish.body, it in publish.body) }
        // Luis's free motorbike ad is used: the new ad waits for an extra ad, which the store does not sell here.
        assertTrue(app.server.requests.any { it.path == "/v2/products" })
    }
}
