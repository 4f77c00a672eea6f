/*
 * Shows the appraisal page in a WebView built in code, which loads the url argument when the view
 * is created.
 */
package appraisal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The page of an appraisal, at the "url" argument. */
class AppraisalDetailFragment : Fragment() {

    /**
     * Read on first access; without a url the WebView stays blank.
     */
    val urlDelegate: Lazy<String?> = lazy { arguments?.getString("url") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply { urlDelegate.value?.let { loadUrl(it) } }
}
