/*
 * Holds three web and saved-search actions behind a no-argument callback selected by branch. It
 * can forward a string to a lambda, step back in a WebView, or launch a SavedSearchCoroutine for
 * one saved search id.
 */
package ui.detail

import android.webkit.WebView
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import savedsearch.SavedSearchCoroutine
import savedsearchui.SavedSearchesScreen

// branch selects which action invoke() runs on target and payload.
class DetailWebCallback(val branch: Int, val target: Any?, val payload: Any?) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.branch) {
            0 -> {
                (this.target as (String) -> Any?).invoke(this.payload as String)
                return
            }
            1 -> {
                // If the WebView is not yet set, nothing happens. Otherwise back navigation stays
                // inside the page history, and the payload runs only once there is no history
                // left.
                val webView = (this.target as State<*>).value as WebView?
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        (this.payload as Function0<*>).invoke()
                    }
                }
                return
            }
            else -> {
                val viewModel = (this.target as SavedSearchesScreen).viewModel()
                val idSavedSearch = this.payload as String
                viewModel.viewModelScope.launch(block = SavedSearchCoroutine(viewModel, idSavedSearch, null))
                return
            }
        }
    }
}
