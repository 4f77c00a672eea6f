/*
 * Loads the URL given in "extra:url" into the web view, and swaps the loading view for the web
 * view once the page finishes loading.
 */
package coches.net.accountAdList

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivitySurveyBinding

/** A survey page ("extra:url") in a web view; the loading view shows until the page is loaded. */
class SurveyActivity : AppCompatActivity() {

    lateinit var bindings: ActivitySurveyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivitySurveyBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        bindings.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                bindings.loading.visibility = View.GONE
                bindings.webview.visibility = View.VISIBLE
            }
        }
        // If the extra is missing, nothing is loaded and onPageFinished never runs, so the loading
        // view stays on screen.
        intent.getStringExtra("extra:url")?.let(bindings.webview::loadUrl)
    }
}
