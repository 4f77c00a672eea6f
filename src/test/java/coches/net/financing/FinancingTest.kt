package coches.net.financing

import androidx.compose.ui.semantics.SemanticsActions
import harness.AppHarness
import harness.tap
import harness.openAd
import harness.enter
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
class FinancingTest {

    /**
     * The calculator card of a financed ad (1001, 12.900 €): with 3.000 € down it asks the backend to
     * simulate the loan over the lender's 72 months and shows the monthly fee it gets (8.99 % TIN, 3 % opening).
     */
    @Test
    fun entryGivesTheMonthlyFee() = AppHarness().use { app ->
        app.openAd(1001)
        app.tap("Elige la entrada y el plazo para ver tu cuota")
        app.enter("Entrada", "3000").config[SemanticsActions.OnImeAction].action?.invoke()
        assertTrue(app.waitFor(8000) { app.server.requests.any { it.method == "POST" && it.path == "/financing/simulations" } })
        val body = app.server.requests.last { it.path == "/financing/simulations" }.body
        assertTrue(body, "\"downPayment\":3000" in body && "\"installments\":72" in body && "\"price\":12900" in body)
        assertTrue(app.texts().toString(), app.waitFor(8000) { "183 €/mes" in app.texts() })
    }
}
