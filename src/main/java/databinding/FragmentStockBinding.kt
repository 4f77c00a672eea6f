package databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlelia.motor.uikit.content.ContentContainer
import com.google.android.material.button.MaterialButton

/** The views of fragment_stock. */
class FragmentStockBinding(
    val root: CoordinatorLayout,
    val call: MaterialButton,
    val contentStock: ContentContainer,
    val list: RecyclerView,
    val swiperefresh: SwipeRefreshLayout,
)
