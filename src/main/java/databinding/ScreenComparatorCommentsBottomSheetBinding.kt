/*
 * Inflates the comments bottom sheet layout and keeps its LinearLayout root and the text view that
 * shows the comments.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R

/** View binding of screen_comparator_comments_bottom_sheet.xml: the seller's comments of a compared ad. */
class ScreenComparatorCommentsBottomSheetBinding private constructor(
    private val rootView: LinearLayout,
    val textComments: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ScreenComparatorCommentsBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenComparatorCommentsBottomSheetBinding {
            // The cast throws if the layout's root is not a LinearLayout; a null parent skips the
            // add below.
            val root = inflater.inflate(R.layout.screen_comparator_comments_bottom_sheet, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ScreenComparatorCommentsBottomSheetBinding(root, root.findViewById(R.id.text_comments))
        }
    }
}
