/*
 * Runs three row actions of the my ads list, renew, share and delete, each on a different ad. Each
 * action is checked by a toast, the screen or the recorded requests. Every action is reached
 * through tapInRow, which finds an ad's row by climbing up from its title.
 */
package coches.net.welneBex

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import harness.myAds
import harness.AppHarness
import harness.all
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class MyAdsActionsTest {

    /** Taps [button] in the row of the ad [title]. */
    private fun AppHarness.tapInRow(title: String, button: String) {
        // Starting at the title's view, the loop climbs one parent at a time until the subtree
        // holds a Button with the wanted text; the first such ancestor counts as the row.
        var row: View = textView(title)!!
        while (row.all().none { it is android.widget.Button && it.text == button }) row = row.parent as ViewGroup
        // The button is looked up again within that row, and first takes the first match in the
        // order all() gives.
        row.all().filterIsInstance<android.widget.Button>().first { it.text == button }.performClick()
        follow(1500)
    }

    /** From the list, an ad is renewed, another is shared by its link, and another is deleted after asking. */
    @Test
    fun renewsSharesAndDeletesAds() = AppHarness().use { app ->
        app.myAds()
        app.tapInRow("Ford Fiesta 1.0 EcoBoost Trend", "Renovar")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Anuncio renovado" })
        // The renew body must carry ad id 1015, which ties the request to the Ford Fiesta row that
        // was tapped.
        assertTrue(app.server.requests.single { it.path == "/ad-publisher/ads/renew" }.body.contains("\"idAd\":1015"))

        app.tapInRow("Kawasaki Versys 650 Tourer", "Compartir")
        app.tap("Otras apps")
        // The share leaves the app as one intent wrapping the real one in EXTRA_INTENT; single
        // requires that exactly one intent went out.
        val shared = app.outside.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("Comparte tu anuncio https?://\\S+/2006\\?utm_campaign=\\S+")))
        app.tap("Cancelar")

        app.tapInRow("Volkswagen T-Roc 1.0 TSI Advance", "Eliminar")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Anuncio eliminado" })
        // The deleted title must leave the list while the shared ad stays in it.
        assertTrue(app.waitFor { "Volkswagen T-Roc 1.0 TSI Advance" !in app.texts() })
        assertTrue("Kawasaki Versys 650 Tourer" in app.texts())
        // Comparing with 1 makes sure the confirmation sent the DELETE for ad 1004 exactly once.
        assertEquals(1, app.server.requests.count { it.method == "DELETE" && it.path == "/ad-publisher/users/502/ads/1004" })
    }
}
