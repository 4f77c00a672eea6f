/*
 * Keeps the gallery's overlay in step with scrolling. After each scroll it decides whether the
 * edge page tied to the ad slot is showing and stores that in the fragment's pendingScroll. While
 * that is set, it hides the page counter and the ad container.
 */
package ad.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdSlotType
import com.fenlelia.motor.features.addetail.R

class GalleryScrollListener(
    private val fragment: AdDetailFragment,
    private val viewState: GalleryViewState,
    private val adapter: ImageViewPagerAdapter,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val binding = fragment.binding

        val layoutManager = binding.viewPager.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

        val adType = (viewState.callbackData?.slotType ?: AdSlotType.Other("UNKNOWN")).value

        // Set while the visible edge item is the one the ad slot is bound to.
        fragment.pendingScroll =
            (firstVisible == 0 && adType == AdSlotType.First.value) ||
            (firstVisible == adapter.itemCount - 1 && adType == AdSlotType.Last.value)

        binding.pageCountText?.visibility =
            if (viewState.pages.isNotEmpty() && fragment.pendingScroll.not()) View.VISIBLE else View.GONE
        binding.adContainer?.visibility =
            if (viewState.callbackData != null && fragment.pendingScroll.not()) View.VISIBLE else View.GONE

        // Mid-swipe no item is fully visible, so the text keeps its last value. Otherwise it is
        // 1-based: position 2 of 5 items shows 3 and 5.
        if (firstVisible != RecyclerView.NO_POSITION) {
            binding.pageCountText?.text = fragment.getString(
                R.string.page_count,
                firstVisible + 1,
                adapter.itemCount,
            )
        }
    }
}
