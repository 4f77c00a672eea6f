/*
 * Shows an ad's transfer-paperwork calculator in a WebView. onCreate builds the WebView and reads
 * the ad id and origin from the intent. It then resolves the presenter through Koin with this view
 * and registers it as a lifecycle observer. showResult loads a url, ignores Loading and passes
 * Error to showError, which shows a toast and closes the screen.
 */
package coches.net.financing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import base.BaseActivity
import com.fenlelia.motor.features.addetail.R
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/** The transfer-paperwork calculator of an ad, in a web page. */
class TramicarActivity : BaseActivity(), TramicarPresenter.TramicarView {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            // JavaScript is enabled, and a plain WebViewClient keeps page navigation inside this
            // WebView instead of handing it to a browser.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        // A missing id becomes an empty string rather than null.
        val adId = intent.getStringExtra(EXTRA_AD_ID).orEmpty()
        // An origin that is missing from the intent, or of another type, falls back to DETAIL.
        val origin = intent.getSerializableExtra(EXTRA_ORIGIN) as? TramicarOrigin ?: TramicarOrigin.DETAIL
        // The presenter receives this view, the ad id and the origin as Koin parameters.
        lifecycle.addObserver(get<TramicarPresenter> { parametersOf(this, adId, origin) })
    }

    override fun showResult(result: GetTalraDorAppraisalUseCase) {
        when (result) {
            is GetTalraDorAppraisalUseCase.Url -> webView.loadUrl(result.url)
            GetTalraDorAppraisalUseCase.Error -> showError(result as GetTalraDorAppraisalUseCase.Error)
            GetTalraDorAppraisalUseCase.Loading -> Unit
        }
    }

    override fun showError(error: GetTalraDorAppraisalUseCase.Error) {
        Toast.makeText(this, R.string.tramicar_error, Toast.LENGTH_LONG).show()
        // The activity closes after the toast, so an error does not leave an empty page open.
        finish()
    }

    companion object {
        private const val EXTRA_AD_ID = "extra:adId"
        private const val EXTRA_ORIGIN = "extra:origin"

        fun newIntent(context: Context, adId: String, origin: TramicarOrigin = TramicarOrigin.DETAIL): Intent =
            Intent(context, TramicarActivity::class.java).putExtra(EXTRA_AD_ID, adId).putExtra(EXTRA_ORIGIN, origin)
    }
}
