/*
 * Checks that accepting a dealer's last-call offer posts the signed-in user's details as a lead
 * and then confirms it. After comeBackToTheNewCar has led to the offer, the test taps accept,
 * waits for the POST to the last-call path and reads that request's JSON body.
 */
package lastcall

import harness.AppHarness
import harness.tap
import harness.windows
import stubs.server.jsonObject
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
class LastCallTest {

    /** Signed in, back on a dealer's new car, the user is offered the dealer's last call; the user's details reach the dealer as a last-call lead. */
    @Test
    fun lastCallSendsTheLeadToTheDealer() = AppHarness().use { app ->
        app.comeBackToTheNewCar()
        assertTrue(app.waitFor(8000) { app.offered() })
        app.tap("Quiero la oferta")
        assertTrue(app.waitFor { app.server.requests.any { it.method == "POST" && it.path == "/v1/lastcall" } })
        val lead = app.server.requests.first { it.method == "POST" && it.path == "/v1/lastcall" }
        assertEquals(listOf("1007", "501", "Ana García", "ana@example.com", "600111222"),
            lead.jsonObject.let { b -> listOf("adId", "userId", "name", "email", "phone").map { b.get(it).asString } })
        // Every window is searched, not only the current activity's.
        assertTrue(app.waitFor { app.windows().any { "Hemos enviado tus datos al concesionario. Te contactará pronto." in app.texts(it) } })
    }
}
