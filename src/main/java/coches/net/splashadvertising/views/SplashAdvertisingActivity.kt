/*
 * Shows a splash screen that first gives the consents notice a chance, then lets
 * SplashAdvertisingViewModel decide between showing a campaign and moving on to PrincipalActivity.
 * Each time the activity reaches STARTED, it waits for the consents notice and then registers the
 * view model as a lifecycle observer and posts a delayed close. The view model calls back through
 * AccountAdListPresenter: showCampaign fills the Compose state, and close opens PrincipalActivity.
 * The handler and runnable fields are shared between scheduling and onDestroy, which cancels the
 * pending close.
 */
package coches.net.splashadvertising.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import breadcrumbs.BreadcrumbLogger

import coches.net.PrincipalActivity
import coches.net.splashadvertising.viewmodel.SplashAdvertisingViewModel

import consents.ConsentsManager

import kotlin.system.exitProcess

import kotlinx.coroutines.launch

import logging.Logger

import motos.net.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import splashcampaign.SplashCampaign

import splashview.AccountAdListPresenter

class SplashAdvertisingActivity : AppCompatActivity(), AccountAdListPresenter {

    /**
     * parametersOf(this) hands this activity to the view model's Koin definition.
     */
    private val viewModel: SplashAdvertisingViewModel by viewModel { parametersOf(this) }

    private val consentManager: ConsentsManager by inject()

    // The campaign shown, once the view model has one.
    private val campaign = mutableStateOf<SplashCampaign?>(null)

    override fun showCampaign(data: SplashCampaign) {
        // Writing this state recomposes SplashAdvertisingScreen with the campaign.
        campaign.value = data
    }

    /**
     * Reached from the view model on a Left result or a failure, and from closeRunnable once the
     * delay ends.
     */
    override fun close() {
        startActivity(
            Intent(
                this,
                PrincipalActivity::class.java
            )
        )
        finish()
    }

    override fun finish() {
        // 0 gives the next screen no enter animation, while this activity fades out.
        overridePendingTransition(
            DEFAULT_INT,
            R.anim.fade_exit
        )
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls come before super.onCreate, as the splash screen API and window features
        // require.
        installSplashScreen()

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // campaign.value is read inside composition, so the screen updates as soon as showCampaign
        // runs; until then it is null.
        setContent { SplashAdvertisingScreen(campaign.value) }
        BreadcrumbLogger.getInstance().log("SplashAdvertisingActivity")

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    // This suspends for at most CONSENTS_TIMEOUT_MILLIS (7000 ms).
                    consentManager.showConsentsNoticeIfNeeded(this@SplashAdvertisingActivity, CONSENTS_TIMEOUT_MILLIS)
                } catch (e: Exception) {
                    Logger.error(e, "Error loading consents")
                } finally {
                    // finally makes the splash proceed whether consents succeed, throw, or are
                    // cancelled when the activity drops below STARTED. An observer added after
                    // start is brought up to the current state, so the view model's onCreate and
                    // onStart run and load the campaign.
                    addObserverAndScheduleClose()
                }
            }
        }
    }

    /* Registers the view model as lifecycle observer and schedules the closing of the splash. */
    private fun addObserverAndScheduleClose() {
        // Observes lifecycle.
        lifecycle.addObserver(viewModel)
        // Schedules closure.
        handler.postDelayed(
            closeRunnable,
            TIME_IN_MILLIS,
        )
    }

    /**
     * The main looper makes close run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Keeping this in a field lets removeCallbacks match the exact instance that was posted.
     */
    private val closeRunnable = Runnable { close() }

    override fun onDestroy() {
        super.onDestroy()
        // This stops a destroyed activity from still starting PrincipalActivity.
        handler.removeCallbacks(closeRunnable)
    }

    // Back on the splash leaves the app.
    override fun onBackPressed() {
        // This ends the whole process, not just this activity.
        exitProcess(0)
    }

    companion object {
        /**
         * The splash closes 4500 ms after scheduling, whatever the campaign load returned.
         */
        private const val TIME_IN_MILLIS = 4500L
        private const val DEFAULT_INT = 0
        private const val CONSENTS_TIMEOUT_MILLIS = 7000L
    }
}
