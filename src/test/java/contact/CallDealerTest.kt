/*
 * Opens ad 1001 with telephony turned on, then presses the footer's Llamar and the dealer's number
 * button in turn. After each press it checks that a dial intent for 910000301 was started.
 */
package contact

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import harness.AppHarness
import harness.press
import harness.button
import harness.openAd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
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
class CallDealerTest {
    /** "Llamar" at the foot of the detail, and the dealer's number in its block, open the dialler with that number. */
    @Test
    fun callOpensTheDiallerWithTheDealersNumber() = AppHarness().use { app ->
        shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        app.openAd(1001)
        // The number button is found before any press, inside the dealer's block, by dealerButton.
        val number = app.dealerButton("910000301")
        // nextStartedActivity takes each started intent off Robolectric's queue, so the second
        // check sees only the intent from the second press.
        fun dialled() = app.waitFor { shadowOf(app.app).nextStartedActivity?.let { it.action == Intent.ACTION_DIAL && it.data == Uri.parse("tel:910000301") } == true }
        app.press(app.button("Llamar"))
        assertTrue(dialled())
        app.press(number)
        assertTrue(dialled())
    }
}
