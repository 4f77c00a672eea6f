/*
 * Chooses among three screens of the instant offer flow by what the intent carries: an offer, a
 * vehicle that got no offer, or neither. The view model is built from the offer, its id and the
 * vehicle, and its state flow is rendered while the activity is started. Each render rewrites the
 * same title, description and action button. The action leads to the appointment screen with the
 * offer, to the ad insertion route with the vehicle, or to the appraisal form; the first and the
 * last also finish this activity.
 */
package com.fenlelia.motor.talrador

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.NumberFormatter
import appraisal.VehicleSpecs
import appraisal.toMap
import com.fenlelia.motor.talrador.appraisal.AppraisalFormActivity
import com.fenlelia.motor.talrador.appraisal.viewmodel.StandAloneOfferState
import com.fenlelia.motor.talrador.appraisal.viewmodel.StandAloneTalraDorViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import talrador.TalraDorInfo

/**
 * Selling the vehicle straight to a dealer: the start of the instant offer form, then the offer
 * it gave (on to the dealers and the appointment), or, when no offer could be made, the ad
 * insertion form filled with the vehicle.
 */
class StandaloneTalraDorActivity : ScopeActivity() {

    private val offerInfo: TalraDorInfo? by lazy { intent.getParcelableExtra(EXTRA_OFFER) }

    private val fallback: VehicleSpecs? by lazy { intent.getParcelableExtra(EXTRA_FALLBACK) }

    /**
     * offerInfo?.offerId passes null when no offer came, and it is passed as a separate argument
     * from the offer itself.
     */
    internal val viewModel: StandAloneTalraDorViewModel by viewModel { parametersOf(offerInfo, offerInfo?.offerId, fallback) }

    private val navigator: TalraDorService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standalone_talrador)
        lifecycle.addObserver(viewModel)
        // Closing is left to the injected navigator rather than to finish().
        findViewById<View>(R.id.standalone_talrador_close).setOnClickListener { navigator.goBack() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: StandAloneOfferState) {
        val title = findViewById<TextView>(R.id.standalone_talrador_title)
        val description = findViewById<TextView>(R.id.standalone_talrador_description)
        val action = findViewById<Button>(R.id.standalone_talrador_action)
        // The spinner shows only for a Loaded state that is loading; every other state hides it.
        findViewById<View>(R.id.standalone_talrador_progress).isVisible = state is StandAloneOfferState.Loaded && state.isLoading
        // The lazy property cannot be smart-cast, so it is copied to a local for the non-null
        // branch and its click listener.
        val fallback = fallback
        // A Loaded state wins over the fallback, so an offer is shown even when a vehicle came
        // too. With neither, the flow starts from the form.
        when {
            state is StandAloneOfferState.Loaded -> {
                // Without a price, the generic offer title is used.
                title.text = state.offerInfo.price?.let { getString(R.string.instant_offer_price, NumberFormatter.formatPrice(it)) }
                    ?: getString(R.string.instant_offer_standalone_offer_title)
                description.setText(R.string.instant_offer_standalone_offer_description)
                action.setText(R.string.instant_offer_standalone_offer_action)
                action.setOnClickListener {
                    // Passes no year of birth and false as the flag, and finishes so that back
                    // does not return here.
                    startActivity(TalraDorActivity.newIntent(this, state.offerInfo, null, false))
                    finish()
                }
            }
            fallback != null -> {
                title.setText(R.string.instant_offer_standalone_fallback_title)
                description.setText(R.string.instant_offer_standalone_fallback_description)
                action.setText(R.string.instant_offer_standalone_fallback_action)
                // Does not finish, so back from the insertion route can return to this screen.
                action.setOnClickListener { navigator.router.navigate(fallback.toMap(), ORIGIN, null) }
            }
            else -> {
                title.setText(R.string.instant_offer_standalone_title)
                description.setText(R.string.instant_offer_standalone_description)
                action.setText(R.string.instant_offer_standalone_action)
                action.setOnClickListener {
                    startActivity(AppraisalFormActivity.newIntent(this, null, ORIGIN, null))
                    finish()
                }
            }
        }
    }

    companion object {
        const val EXTRA_OFFER = "extra:offer"
        const val EXTRA_FALLBACK = "extra:fallback"
        private const val ORIGIN = "venta inmediata"

        /** The start of the flow, or the offer the form gave, or the vehicle no offer was made for. */
        fun newIntent(context: Context, offerInfo: TalraDorInfo? = null, fallback: VehicleSpecs? = null): Intent =
            Intent(context, StandaloneTalraDorActivity::class.java)
                .putExtra(EXTRA_OFFER, offerInfo)
                .putExtra(EXTRA_FALLBACK, fallback)
    }
}
