/*
 * Inflates the recommended bottom sheet layout into itself and builds its binding by hand. init
 * throws if the list or the title view is missing. setAdapter gives a BottomSheetAdapter to the
 * list.
 */
package coches.net.recommendation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BottomSheetAdapter
import com.fenlelia.motor.common.recommendation.R
import databinding.AdRecommendedBottomSheetBinding

internal class AdRecommendedViewDetailBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs, 0) {

    val binding: AdRecommendedBottomSheetBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root, which is searched and
        // cast below. addView then attaches it to this view.
        val root =
            LayoutInflater.from(context).inflate(R.layout.ad_recommended_view_bootm_sheet, this, false)
        addView(root)

        val rv = root.findViewById<RecyclerView>(R.id.recommended_list)
        val tv = root.findViewById<TextView>(R.id.title_bottom_sheet)

        // When both views are missing, the message names only the list id, because it is checked
        // first.
        if (rv == null || tv == null) {
            val missingId: Int = if (rv == null) R.id.recommended_list
            else R.id.title_bottom_sheet

            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast requires the layout's root to be a CoordinatorLayout; otherwise init throws
        // ClassCastException.
        binding = AdRecommendedBottomSheetBinding(
            root as CoordinatorLayout, rv
        )
    }

    fun setAdapter(bottomSheetAdapter: BottomSheetAdapter) {
        binding.recyclerView.adapter = bottomSheetAdapter
    }
}
