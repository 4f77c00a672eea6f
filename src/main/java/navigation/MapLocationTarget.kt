package navigation

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of a pager that loads more pages near its end: when the selected page satisfies
 * [shouldLoadMore] and nothing is loading, it sets [isLoading] and calls [onLoadMore]. The owner
 * resets [isLoading] once the new pages arrive.
 */
abstract class MapLocationTarget : ViewPager.OnPageChangeListener {
    var isLoading = false

    abstract fun shouldLoadMore(value: Int): Boolean

    abstract fun onLoadMore()

    override fun onPageSelected(value: Int) {
        if (!isLoading && shouldLoadMore(value)) {
            isLoading = true
            onLoadMore()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
