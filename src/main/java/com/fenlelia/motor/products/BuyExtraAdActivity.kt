/*
 * Runs a screen with no layout of its own that hands the ad id from its launch intent to an
 * injected presenter. The activity attaches itself and starts loading on every start, and stops
 * the presenter on every stop, so each return to the foreground reloads. Open and close animations
 * are switched off, and a loading dialog is looked up by tag.
 */
package com.fenlelia.motor.products

import android.os.Bundle
import app.purchase.BuyExtraAdContract
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get
import loading.LoadingDialogFragment

class BuyExtraAdActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    private val presenter: BuyExtraAdContract by lazy {
        get<BuyExtraAdContract>()
    }
    /**
     * Read lazily on first use in onStart; a missing or non-String "adId" extra throws there.
     */
    private val adId: String by lazy { (intent?.extras?.get("adId") as? String)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero for both arguments turns off the opening animation.
        overridePendingTransition(NO_FLAGS, NO_FLAGS)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        presenter.load(adId)
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    fun getLoadingDialog(): LoadingDialogFragment {

        // A dialog created here is not added to the fragment manager, so it reports not visible
        // and is not dismissed.
        var dialog = supportFragmentManager.findFragmentByTag("LOADING")
        if (dialog == null) {
            dialog = LoadingDialogFragment()
        }

        return dialog as LoadingDialogFragment
    }

    fun hideLoading() {
        if (getLoadingDialog().isVisible) {
            getLoadingDialog().dismiss()
        }
    }

    fun dismissAndFinish() {

        if (getLoadingDialog().isVisible) {
            getLoadingDialog().dismiss()
        }

        this.finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(NO_FLAGS, NO_FLAGS)
    }
}
