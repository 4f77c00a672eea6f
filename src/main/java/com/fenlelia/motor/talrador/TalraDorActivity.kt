/*
 * Leads the user from an instant offer to an appointment with a dealer by swapping fragments in
 * one container. When the intent carries the offer, a known zip code loads the dealers at once,
 * and a missing one first shows the zip code step. Without the offer, the dealer selection
 * fragment gets the offer id from the link. The dealer list reports choices through
 * OfferDetailUseCase's effect flow, which opens the map or the appointment step, and the loaded
 * dealers are kept for the map. Rx subscriptions are held in disposables and cleared in onDestroy.
 */
package com.fenlelia.motor.talrador

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.appointment.AppointmentFragment
import app.appointment.DealerListFragment
import app.schedule.DealerSelectFragment
import app.talrador.ZipCodeObserver
import app.talrador.ZipCodeUi
import app.talrador.ui.TalraDorInfoSheet
import app.util.NumberFormatter
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import com.fenlelia.motor.talrador.appointment.presentation.DealerEffect
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase
import com.fenlelia.motor.talrador.appointment.presenter.AppointmentPresenter
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity
import events.EventDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import talrador.TalraDorDialog
import talrador.TalraDorInfo

/**
 * The instant offer of one of the user's ads: the zip code when it is not known, then the dealers
 * near it, then the date of the appointment with the chosen one. Opened with the offer, or from a
 * link with the offer id only (the dealers then come near the signed-in user's zip code).
 */
class TalraDorActivity : ScopeActivity(), ZipCodeUi {

    /**
     * Null when the activity is opened from a link, and that choice shapes the whole flow in
     * onCreate.
     */
    private val offerInfo: TalraDorInfo? by lazy { intent.getParcelableExtra(EXTRA_OFFER) }

    private val getAvailableDealers: GetAvailableDealers by inject()

    private val eventDispatcher: EventDispatcher by inject()

    private val disposables = CompositeDisposable()

    /**
     * Filled once dealers load. Until then it is empty, and the map gets only the chosen dealer.
     */
    private var availableDealers: List<Dealer> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talrador)
        // Copied to a local so the null checks below can smart-cast it, which the lazy property
        // does not allow.
        val offerInfo = offerInfo
        // The price label keeps its layout state unless the offer has a price.
        offerInfo?.price?.let { price ->
            findViewById<TextView>(R.id.talrador_price).apply {
                text = getString(R.string.instant_offer_price, NumberFormatter.formatPrice(price))
                isVisible = true
            }
        }
        // The FAQ link shows only with an offer, while the documents link is always clickable and
        // may pass a null offer to its dialog.
        findViewById<TextView>(R.id.talrador_faqs).isVisible = offerInfo != null
        findViewById<TextView>(R.id.talrador_faqs).setOnClickListener {
            TalraDorInfoSheet().apply { arguments = Bundle().apply { putParcelable("offerInfo", offerInfo) } }
                .show(supportFragmentManager, "talrador_faqs")
        }
        findViewById<TextView>(R.id.talrador_docs).setOnClickListener {
            TalraDorDialog().apply { arguments = Bundle().apply { putParcelable("offerInfo", offerInfo) } }
                .show(supportFragmentManager, "talrador_docs")
        }
        // Started on every onCreate, recreation included, because the collector ends with the old
        // activity. Without an offer, no dealer list is shown from here, so nothing is collected.
        if (offerInfo != null) collectDealerEffects()
        // After recreation the fragment manager restores the current step, so the first step is
        // not added again. If no step had been added yet, as during the zip code step or while
        // dealers load, the flow starts over.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.talrador_container) != null) return
        when {
            offerInfo == null -> showStep(DealerSelectFragment().apply {
                arguments = Bundle().apply { putString("contractId", intent.getStringExtra(EXTRA_OFFER_ID)) }
            }, false)
            // isNullOrBlank treats an empty or all-space zip code as missing.
            offerInfo.zipCode.isNullOrBlank() -> showZipCodeStep(offerInfo)
            else -> loadDealers(offerInfo, offerInfo.zipCode)
        }
    }

    /** What the dealer list reports while the screen is started; the offer is needed only there. */
    private fun collectDealerEffects() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The use case is resolved from Koin each time collection restarts. ShowLocation
                // opens the map with all loaded dealers, or with the chosen one alone when none
                // are kept; SelectDate pushes the appointment step.
                get<OfferDetailUseCase>().effectFlow.collect { effect ->
                    when (effect) {
                        is DealerEffect.ShowLocation -> startActivity(
                            NextSelectDealerMapActivity.newIntent(this@TalraDorActivity, availableDealers.ifEmpty { listOf(effect.dealer) }, effect.dealer)
                        )
                        is DealerEffect.SelectDate -> showAppointment(effect.dealer)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing drops any pending dealer request, so its callbacks cannot touch the views of a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun showZipCodeStep(offerInfo: TalraDorInfo) {
        // The observer gets the offer, this activity as ZipCodeUi and the shared dealer query, and
        // a new one is added each time this step is shown.
        lifecycle.addObserver(ZipCodeObserver(offerInfo, this, eventDispatcher, getAvailableDealers, get(), AndroidSchedulers.mainThread()))
        findViewById<View>(R.id.talrador_zip_code_step).isVisible = true
        findViewById<View>(R.id.talrador_zip_code_confirm).setOnClickListener {
            val zipCode = findViewById<EditText>(R.id.talrador_zip_code).text.toString().trim()
            // Only emptiness is checked after trimming, so "  " is rejected and any other text is
            // sent as the zip code.
            if (zipCode.isEmpty()) {
                findViewById<EditText>(R.id.talrador_zip_code).error = getString(R.string.instant_offer_e_missing_zip_code)
            } else {
                // Hidden before loading and not shown again if loading fails; only the error then
                // stays on screen.
                findViewById<View>(R.id.talrador_zip_code_step).isVisible = false
                loadDealers(offerInfo, zipCode)
            }
        }
    }

    /** The dealers near [zipCode] that take the car of the offer; none found is shown as an error. */
    private fun loadDealers(offerInfo: TalraDorInfo, zipCode: String) {
        findViewById<View>(R.id.talrador_progress).isVisible = true
        // Results are delivered on the main thread because both callbacks change views.
        disposables.add(
            getAvailableDealers(offerInfo.offerId, zipCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dealers ->
                    findViewById<View>(R.id.talrador_progress).isVisible = false
                    // An empty list is treated as an error rather than a step, so the container
                    // keeps what it had.
                    if (dealers.isEmpty()) {
                        showError(R.string.instant_offer_e_no_dealers)
                    } else {
                        availableDealers = dealers
                        // A new presenter is added for each successful load, with the zip code
                        // actually used.
                        lifecycle.addObserver(AppointmentPresenter(offerInfo, dealers, zipCode, eventDispatcher))
                        // Replaced without a back stack entry, so back leaves the activity instead
                        // of returning to an empty container.
                        showStep(DealerListFragment().apply {
                            arguments = Bundle().apply { putParcelableArrayList("availableDealers", ArrayList(dealers)) }
                        }, false)
                    }
                }, { error ->
                    Logger.error(error, "Dealers not loaded")
                    findViewById<View>(R.id.talrador_progress).isVisible = false
                    showError(R.string.instant_offer_e_dealers_not_loaded)
                })
        )
    }

    /** The date and hour of the appointment with [dealer]. */
    fun showAppointment(dealer: Dealer) {
        // Added to the back stack, so back returns from the date step to the dealer list.
        showStep(AppointmentFragment().apply { arguments = Bundle().apply { putParcelable("dealer", dealer) } }, true)
    }

    private fun showError(message: Int) {
        findViewById<TextView>(R.id.talrador_error).apply {
            setText(message)
            isVisible = true
        }
    }

    private fun showStep(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.commit {
            replace(R.id.talrador_container, fragment)
            if (addToBackStack) addToBackStack(null)
        }
    }

    companion object {
        const val EXTRA_OFFER = "extra:offer"
        const val EXTRA_OFFER_ID = "extra:offer_id"
        const val EXTRA_YEAR_OF_BIRTH = "extra:year_of_birth"
        const val EXTRA_PARAM_ENABLED = "extra:param_enabled"

        fun newIntent(context: Context, talraDorInfo: TalraDorInfo, yearOfBirth: String?, paramEnabled: Boolean): Intent =
            Intent(context, TalraDorActivity::class.java)
                .putExtra(EXTRA_OFFER, talraDorInfo)
                .putExtra(EXTRA_YEAR_OF_BIRTH, yearOfBirth)
                .putExtra(EXTRA_PARAM_ENABLED, paramEnabled)

        /** From a link: only the offer id is known. */
        fun newIntent(context: Context, offerId: String): Intent =
            Intent(context, TalraDorActivity::class.java).putExtra(EXTRA_OFFER_ID, offerId)
    }
}
