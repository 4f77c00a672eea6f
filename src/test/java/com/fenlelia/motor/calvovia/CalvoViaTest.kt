package com.fenlelia.motor.calvovia

import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import coches.net.R
import harness.AppHarness
import harness.all
import harness.click
import harness.clickText
import harness.fill
import harness.pick
import harness.tab
import harness.type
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
        app.launch()
        app.tab(R.id.nav_myads)
        app.waitFor { "Inicia sesión para ver y gestionar tus anuncios" in app.texts() }
        app.current.findViewById<View>(R.id.myads_message_action).performClick()
        app.follow()
        app.click("Acceder con email")
        app.follow()
        app.type("Email", "luis@example.com")
        app.type("Contraseña", "luis12345")
        app.click("Iniciar sesión")
        app.click("Más tarde")
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_myads)
        app.waitFor(8000) { "Kawasaki Versys 650 Tourer" in app.texts() }
        app.current.findViewById<View>(R.id.myads_publish).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.sell_method_ad).performClick() // sell with an ad, not to a dealer
        app.follow()
        app.waitFor(8000) { "Elige la provincia" in app.texts() }
        app.pick("Elige la marca", "Yamaha")
        app.pick("Elige el modelo", "MT-07")
        app.pick("Elige el año", "2021")
        app.fill("Ej.: 30000", "12000")
        app.fill("Ej.: 6400", "5900")
        app.pick("Elige la provincia", "Sevilla")
        app.clickText("Continuar")
        // An ad without pictures: the warning offers to keep the draft, which closes the form.
        ShadowDialog.getLatestDialog().window!!.decorView.all().filterIsInstance<TextView>().first { it.text == "Guardar borrador" }.performClick()
        app.follow()
        app.current.findViewById<View>(R.id.myads_publish).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.sell_method_ad).performClick() // sell with an ad, not to a dealer
        app.follow()
        // The form opens again on the kept draft, with what the user gave it.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.texts().containsAll(listOf("Yamaha", "MT-07", "2021", "12000", "5900", "Sevilla")) })
        app.clickText("Continuar")
        ShadowDialog.getLatestDialog().cancel() // publish without pictures after all
        app.follow()
        app.waitFor(8000) { "MT-07" in app.texts() }
        app.clickText("Continuar")
        app.follow(3000)
        val publish = app.server.requests.single { it.method == "POST" && it.path.endsWith("/drafts/9001/publish") }
        listOf("\"makeId\":\"18\"", "\"modelId\":\"1801\"", "\"year\":\"2021\"", "\"mileage\":\"12000\"", "\"price\":\"5900\"", "\"provinceId\":\"41\"")
            .forEach { assertTrue(publish.body, it in publish.body) }
        // Luis's free motorbike ad is used: the new ad waits for an extra ad, which the store does not sell here.
        assertTrue(app.server.requests.any { it.path == "/v2/products" })
    }
}
