/*
 * Opens ad 1002's detail, calls the seller and comes back. It checks that the recommendations
 * screen then opens with ads fetched from /recommended-items/1002. The dial intent is registered
 * with the package manager first, so the call has an activity to resolve to. The harness records
 * it among the intents that left the app.
 */
package com.fenlelia.motor.recommendations

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import coches.net.adDetail.views.AdDetailSingleActivity
import harness.AppHarness
import harness.openAd
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class RecommendationsTest {
    /**
     * The detail of ad 1002 (a dealer of plan Pro) ends with ads like it; after calling the seller,
     * back on the detail, the ads recommended beside it open (they show once a contact, not on opening).
     */
    @Test
    fun afterCallingTheSellerTheRecommendedAdsOpen() = AppHarness().use { app ->
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:930000302"))
        // Without an activity registered for this tel: intent, the package manager would resolve
        // nothing for the dial intent.
        shadowOf(app.app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = android.app.Activity::class.java.name }
        })
        app.openAd(1002)
        // The similar-ads block is checked by its heading, one title and one year-and-mileage
        // line, all present at once.
        assertTrue(app.texts().toString(), app.waitFor(10000) { listOf("Anuncios similares", "Toyota Corolla 125H Active Tech", "2021 · 39.000km").all { it in app.texts() } })
        assertTrue(app.current is AdDetailSingleActivity)

        app.tap("Llamar")
        // app.outside holds the intents sent out of the app, and one of them must carry the
        // seller's tel: data.
        assertTrue(app.outside.toString(), app.outside.any { it.data == dial.data })
        app.leaveAndReturn()
        // Each round runs 200 ms of follow before checking whether the current activity is the
        // recommendations screen.
        assertTrue(app.waitFor { app.follow(200); app.current is RecommendationsActivity })
        assertTrue(app.texts().toString(), app.waitFor { "Mercedes-Benz Clase A A 180 d" in app.texts() })
        assertTrue(app.server.requests.any { it.path == "/recommended-items/1002" })
    }
}
