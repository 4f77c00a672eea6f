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
     * The calculator card of a financed ad (1001, 11.900 € financed): each down payment given, 3.000 € and then 5.000 €,
     * asks the backend to simulate the loan of the financed price over the lender's 72 months and shows the monthly fee it
     * gets (8.99 % TIN, 3 % opening).
     */
    @Test
    fun entryGivesTheMonthlyFee() = AppHarness().use { app ->
        app.openAd(1001)
        app.tap("Elige la entrada y el plazo para ver tu cuota")
        for ((entry, fee) in listOf("3000" to "165 €/mes", "5000" to "128 €/mes")) {
            app.enter("Entrada", entry).config[SemanticsActions.OnImeAction].action?.invoke()
            assertTrue(app.waitFor(8000) { app.server.requests.any { it.path == "/financing/simulations" && "\"downPayment\":$entry" in it.body } })
            val body = app.server.requests.last { it.path == "/financing/simulations" }.body
            assertTrue(body, "\"installments\":72" in body && "\"price\":11900" in body)
            assertTrue(app.texts().toString(), app.waitFor(8000) { fee in app.texts() })
        }
    }
}
