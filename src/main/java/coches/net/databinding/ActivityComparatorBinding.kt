/*
 * Inflates activity_comparator and holds its root, the comparator list and the Compose loading
 * view for direct access.
 */
package coches.net.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coches.net.R

/** View binding of activity_comparator.xml. */
class ActivityComparatorBinding private constructor(
    private val rootView: FrameLayout,
    val comparatorList: RecyclerView,
    val loadingView: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityComparatorBinding {
            // Inflated with no parent, so the activity attaches the root itself. The layout's root
            // must be a FrameLayout or the cast throws.
            val root = inflater.inflate(R.layout.activity_comparator, null, false) as FrameLayout
            return ActivityComparatorBinding(root, root.findViewById(R.id.comparator_list), root.findViewById(R.id.loading_view))
        }
    }
}
