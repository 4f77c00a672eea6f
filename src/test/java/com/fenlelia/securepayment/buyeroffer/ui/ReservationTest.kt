/*
 * Reserves ad 1002 through its reservation screens. It checks that exactly one reservation POST
 * carries the ad, and that the payment activity opens on a page address the harness's server hands
 * back.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import harness.AppHarness
import harness.openAd
import harness.animationsOff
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
class ReservationTest {

    /**
     * A reservable ad (1002): "Reservar" opens the secure reservation; accepting its conditions (300 € from
     * financing.json) reserves the ad on the backend and opens the payment page it answers with.
     */
    @Test
    fun reservingAnAdOpensItsPaymentPage() = AppHarness().use { app ->
        app.animationsOff() // the spinner shown while reserving
        app.openAd(1002)
        app.tap("Reservar")
        app.tap("Reservar ahora")
        app.follow()
        // contains is used because the price sentence may sit inside a longer text.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.texts().any { "La reserva cuesta 300 €" in it } })
        app.tap("Aceptar y pagar la reserva")
        app.follow(2000)
        // single makes the test fail if the reservation was posted zero times or twice.
        val reserve = app.server.requests.single { it.method == "POST" && it.path == "/reservations" }
        assertTrue(reserve.body, "1002" in reserve.body)
        assertTrue(app.current.javaClass.name, app.current is RapidPayActivity)
        val url = (app.current as RapidPayActivity).urlRapidPay
        // The address must start with the server's pages/reservations/reservation- and end with
        // /payment, so it comes from the backend's answer.
        assertTrue(url, url.startsWith(app.server.url + "pages/reservations/reservation-") && url.endsWith("/payment"))
    }
}
