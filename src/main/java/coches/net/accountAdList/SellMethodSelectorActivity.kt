/*
 * Lets the user choose how to sell the vehicle. Each of the two option buttons sends an event into
 * the view model's events channel. The activity collects the view model's flow while it is
 * started, opens the ad publishing flow or the instant offer flow for the option that comes back,
 * then closes itself. The view model is added as a lifecycle observer before collection begins.
 */
package coches.net.accountAdList

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coches.net.R
import coches.net.welneBex.presenters.SellMethodSelectorViewModel
import com.fenlelia.motor.calvovia.CalvoViaActivity
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sellmethodevents.FirstOptionSelected
import sellmethodevents.SecondOptionSelected

/** How to sell the vehicle: publish an ad, or sell it straight to a dealer with an instant offer. */
class SellMethodSelectorActivity : AppCompatActivity() {

    val viewModel: SellMethodSelectorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_method_selector)
        lifecycle.addObserver(viewModel)
        findViewById<View>(R.id.sell_method_close).setOnClickListener { finish() }
        findViewById<View>(R.id.sell_method_ad).setOnClickListener { viewModel.events.trySend(FirstOptionSelected) }
        findViewById<View>(R.id.sell_method_instant_offer).setOnClickListener { viewModel.events.trySend(SecondOptionSelected) }
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so navigation only happens while the selector is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flow.collect { option ->
                    when (option) {
                        FirstOptionSelected -> startActivity(CalvoViaActivity.IntentBuilder.createIntent(this@SellMethodSelectorActivity))
                        SecondOptionSelected -> startActivity(StandaloneTalraDorActivity.newIntent(this@SellMethodSelectorActivity))
                    }
                    // Runs after either option, so the selector does not stay on the back stack
                    // under the flow it opened.
                    finish()
                }
            }
        }
    }
}
