/*
 * Hosts the ad edit form. It reads the ad id from the launching intent, injects an
 * AdEditionCoordinator scoped with that id, registers itself as the coordinator's view and shows
 * an AdDetailFragment. Back and up navigation first revert the pending edits through the
 * coordinator behind a loading dialog, and only then leave through the base back handling.
 * onDestroy detaches the view and disposes both subscription containers, so subscriptions made
 * from this screen end with it.
 */
package com.fenlelia.motor.calvovia

import adedition.AdDetailFragment
import coches.net.core.extensions.bindView
import calvovia.ui.AdEditionView
import android.os.Bundle
import org.koin.androidx.scope.ScopeActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.fenlelia.motor.products.VisibilityProductsActivity
import com.fenlelia.motor.products.ConfirmationMessage
import adedit.form.AdEditionCoordinator
import io.reactivex.rxjava3.kotlin.addTo
import loading.LoadingDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ad.analytics.AdModifyViewed

class AdEditionActivity : ScopeActivity(), AdEditionView {

    /**
     * Throws if the extra is missing or is not a String; lazy, so the intent is read only when the
     * id is first needed.
     */
    private val adId by lazy {
        (intent?.extras?.get("extra:ad_id") as? String)!!
    }
    private val viewModel: AdEditionCoordinator by inject { parametersOf(adId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_edition)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.hide()

        viewModel.also {
            it.view = this
            it.tracker.eventDispatcher.dispatch(AdModifyViewed.INSTANCE)
            it.tracker.observeFormEvents()
            // Runs only on first creation. After recreation the fragment manager restores the
            // fragment itself, so adding it again would duplicate it.
            if (savedInstanceState == null) {
                val bundle = intent.extras ?: Bundle()
                bundle.putInt("formTheme", R.style.AdEditionTheme)
                val adDetailFragment = AdDetailFragment()
                adDetailFragment.arguments = bundle
                adDetailFragment.adId = adId
                supportFragmentManager.commit {
                    add(R.id.fragment_form, adDetailFragment, null)
                }
            }
        }
    }

    override fun onDestroy() {
        viewModel.view = null
        viewModel.tracker.disposables.dispose()
        viewModel.disposables.dispose()
        super.onDestroy()
    }

    override fun openVisibilityProducts(adId: String) {
        // The coordinator's own ad id is used, not the given one.
        viewModel.calvoViaNavigator.let { navigator ->
            navigator
                .startWithBackStack(
                    VisibilityProductsActivity.IntentBuilder.createIntent(
                        navigator.activity,
                        viewModel.adId,
                        ConfirmationMessage.EditionConfirmation,
                        fromCalvoVia = false
                    )
                )
        }
    }

    /**
     * Errors are turned into completion, so a failed revert still leaves the screen. The cast
     * skips the call if onDestroy has cleared the view in the meantime.
     */
    override fun onBackPressed() {
        LoadingDialogFragment().apply {
            message = this@AdEditionActivity.getString(R.string.ad_edition_reverting_changes)
            show(supportFragmentManager, "LOADING")
        }
        viewModel.also {
            it.cancelAdEditChanges(it.adId)
                .onErrorComplete()
                .subscribe({ (it.view as? AdEditionActivity)?.onBackPressedSuper() }, { })
                .addTo(it.disposables)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Gives the subscription lambda a way to reach the base back handling, bypassing the revert in
     * the override.
     */
    fun onBackPressedSuper() {
        super.onBackPressed()
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    companion object {
        /** The edition form of the ad [adId]. */
        @JvmStatic
        fun newIntent(context: android.content.Context, adId: String): android.content.Intent =
            android.content.Intent(context, AdEditionActivity::class.java).putExtra("extra:ad_id", adId)
    }
}
