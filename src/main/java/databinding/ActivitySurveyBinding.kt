/*
 * Inflates activity_survey without a parent and keeps its frame root, web view and loading bar for
 * the screen that uses them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import coches.net.R

/** View binding of activity_survey.xml. */
class ActivitySurveyBinding private constructor(
    private val rootView: FrameLayout,
    val webview: WebView,
    val loading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySurveyBinding {
            // Not attached to anything; the cast throws if the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.activity_survey, null, false) as FrameLayout
            return ActivitySurveyBinding(root, root.findViewById(R.id.webview), root.findViewById(R.id.loading))
        }
    }
}
