/*
 * Hosts the two steps of the appraisal form and follows AppraisalViewModel. Each FormState swaps
 * in the matching fragment. Each ScreenEffect either opens the instant offer screen or does
 * nothing, and then the activity finishes. The view model is built from three intent extras that
 * are read lazily, so the intent is read only when the view model is first needed. Back presses go
 * to the view model instead of closing the activity.
 */
package com.fenlelia.motor.talrador.appraisal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.appraisal.form.UserDataFormFragment
import app.appraisal.form.VehicleDataFormFragment
import appraisal.AppraisalViewModel
import appraisal.FormState
import appraisal.ScreenEffect
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import java.io.Serializable
import kotlinx.coroutines.launch
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The instant offer form: the vehicle, then the seller's details. The offer it gives, or the
 * vehicle no offer could be made for, goes on to the instant offer screen.
 */
class AppraisalFormActivity : ScopeActivity() {

    /** Field values the vehicle form starts with (e.g. read from the plate); with enough of them the form starts at the seller's details. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val prefilledValues: Lazy<Map<String, String>?> = lazy { intent.getSerializableExtra(EXTRA_PARAMS) as Map<String, String>? }

    /**
     * Null when the intent carries no origin extra.
     */
    val origin: Lazy<String?> = lazy { intent.getStringExtra(EXTRA_ORIGIN) }

    /**
     * Reads the EXTRA_OFFER_ID extra, which newIntent stores from its offerId argument. It is null
     * when that extra is absent.
     */
    @Suppress("DEPRECATION")
    val initialStep: Lazy<Int?> = lazy { intent.extras?.get(EXTRA_OFFER_ID) as Int? }

    /**
     * Koin passes these three values by position, so their order has to match the view model's
     * parameter order.
     */
    private val viewModel: AppraisalViewModel by viewModel { parametersOf(prefilledValues.value, origin.value, initialStep.value) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appraisal_form)
        onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }
        lifecycleScope.launch {
            // Both flows are collected only while the activity is started. The state flow runs in
            // its own child launch because collecting effectFlow suspends for as long as the block
            // runs.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.stateFlow.collect { showForm(it) } }
                viewModel.effectFlow.collect { onEffect(it) }
            }
        }
    }

    private fun showForm(state: FormState) {
        val current = supportFragmentManager.findFragmentById(R.id.appraisal_container)
        // The early return keeps the current fragment when the same kind of state is emitted
        // again, instead of replacing it with a new instance.
        val fragment: Fragment = when (state) {
            is FormState.VehicleSpecsForm -> if (current is VehicleDataFormFragment) return else VehicleDataFormFragment()
            is FormState.UserDataForm -> if (current is UserDataFormFragment) return else UserDataFormFragment()
        }
        supportFragmentManager.commit { replace(R.id.appraisal_container, fragment) }
    }

    private fun onEffect(effect: ScreenEffect) {
        // The zipCode carried by the effect is written into a copy of offerInfo before it is
        // passed on.
        when (effect) {
            is ScreenEffect.ShowTalraDor -> startActivity(
                StandaloneTalraDorActivity.newIntent(this, offerInfo = effect.offerInfo.copy(zipCode = effect.zipCode))
            )
            is ScreenEffect.ShowFallback -> startActivity(StandaloneTalraDorActivity.newIntent(this, fallback = effect.specs))
            ScreenEffect.Close -> Unit
        }
        // Runs after every effect, Close included, so any effect ends this screen.
        finish()
    }

    companion object {
        const val EXTRA_PARAMS = "extra:params"
        const val EXTRA_ORIGIN = "extra:origin"
        const val EXTRA_OFFER_ID = "extra:offer_id"

        fun newIntent(context: Context, prefilledValues: Map<String, String>?, origin: String?, offerId: Int?): Intent =
            Intent(context, AppraisalFormActivity::class.java).apply {
                // Copied into a HashMap so the extra is Serializable whatever Map implementation
                // was passed in.
                prefilledValues?.let { putExtra(EXTRA_PARAMS, HashMap(it) as Serializable) }
                origin?.let { putExtra(EXTRA_ORIGIN, it) }
                // Stored as an Int extra, which initialStep reads back with a cast to Int?.
                offerId?.let { putExtra(EXTRA_OFFER_ID, it) }
            }
    }
}
