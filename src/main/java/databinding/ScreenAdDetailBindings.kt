/*
 * Bindings for four ad detail layouts. Three are merges: inflate pours their views into the
 * caller's parent, and the binding's root is that parent, so each lookup searches the whole
 * parent. The flexible delivery sheet is inflated on its own and keeps its LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R

/** View binding of screen_ad_detail_edit.xml, merged into the edit screen. */
class ScreenAdDetailEditBinding private constructor(private val rootView: ViewGroup, val editButton: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScreenAdDetailEditBinding {
            // The two-argument inflate attaches the layout's views to parent, so no flag is taken
            // and parent may not be null.
            inflater.inflate(R.layout.screen_ad_detail_edit, parent)
            return ScreenAdDetailEditBinding(parent, parent.findViewById(R.id.edit_button))
        }
    }
}

/** View binding of screen_ad_detail_expert_opinion.xml, merged into the expert opinion screen. */
class ScreenAdDetailExpertOpinionBinding private constructor(
    private val rootView: ViewGroup,
    val title: TextView,
    val score: TextView,
    val text: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScreenAdDetailExpertOpinionBinding {
            inflater.inflate(R.layout.screen_ad_detail_expert_opinion, parent)
            // The field names drop the expert_opinion_ prefix of the ids they read; renaming an id
            // in the layout means changing it here.
            return ScreenAdDetailExpertOpinionBinding(
                parent,
                parent.findViewById(R.id.expert_opinion_title),
                parent.findViewById(R.id.expert_opinion_score),
                parent.findViewById(R.id.expert_opinion_text),
            )
        }
    }
}

/** View binding of screen_ad_detail_flexible_delivery_sheet.xml. */
class ScreenAdDetailFlexibleDeliverySheetBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenAdDetailFlexibleDeliverySheetBinding {
            // parent, which may be null, only lends layout params; the view joins it afterwards
            // when attachToParent is set.
            val root = inflater.inflate(R.layout.screen_ad_detail_flexible_delivery_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            // The root is cast to LinearLayout only after any add to parent.
            return ScreenAdDetailFlexibleDeliverySheetBinding(root as LinearLayout)
        }
    }
}

/** View binding of screen.xml, merged into the ad's contact buttons. */
class ScreenBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScreenBinding {
            // The layout's views go into parent and none is kept, so the binding only carries
            // parent as its root.
            inflater.inflate(R.layout.screen, parent)
            return ScreenBinding(parent)
        }
    }
}
