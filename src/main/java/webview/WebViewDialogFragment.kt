package webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import base.BasePresenter
import coches.net.R

/**
 * A full-screen dialog with a web page, its title and a close button. The presenters registered
 * in [presenterLifecycle] start once the view exists and stop with it.
 */
open class WebViewDialogFragment : DialogFragment() {
    lateinit var webView: WebView
    lateinit var webViewTitle: TextView
    lateinit var webViewClose: ImageView
    lateinit var progressBar: ProgressBar

    val presenterLifecycle = PresenterLifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mc_webview_dialog, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.mc_web_view)!!
        webViewTitle = view.findViewById(R.id.mc_web_view_title)!!
        webViewClose = view.findViewById(R.id.mc_web_view_close)!!
        progressBar = view.findViewById(R.id.mc_web_view_progress)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        onViewCreated(view)
        presenterLifecycle.start()
    }

    /** The views are found by now. */
    open fun onViewCreated(view: View) = Unit

    override fun onDestroyView() {
        presenterLifecycle.stop()
        super.onDestroyView()
    }

    /** The presenters of the dialog. */
    class PresenterLifecycle {
        private val presenters = mutableListOf<BasePresenter>()

        fun register(presenter: BasePresenter) {
            presenters += presenter
        }

        fun start() = presenters.forEach { (it as? Startable)?.start() }

        fun stop() = presenters.forEach { it.stop() }
    }

    /** A presenter with work to do once the view exists. */
    interface Startable {
        fun start()
    }
}
