package databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of layout ad_recommended_view_bootm_sheet. */
class AdRecommendedBottomSheetBinding(
    val root: CoordinatorLayout,
    val recyclerView: RecyclerView,
)
