/*
 * Inflates activity_ad_detail without a parent and keeps its frame root, pager and progress bar,
 * so the screen reaches them without looking them up again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import coches.net.R
import coches.net.ui.DefaultPageViewPager

/** View binding of activity_ad_detail.xml. */
class ActivityAdDetailBinding private constructor(
    private val rootView: FrameLayout,
    val pager: DefaultPageViewPager,
    val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAdDetailBinding {
            // With no parent the root is not attached; the cast throws if the layout's root is not
            // a FrameLayout.
            val root = inflater.inflate(R.layout.activity_ad_detail, null, false) as FrameLayout
            return ActivityAdDetailBinding(root, root.findViewById(R.id.pager), root.findViewById(R.id.progress))
        }
    }
}
