package coches.net.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A pager that opens on a given page: the page set with [setDefaultPage] is shown as soon as the
 * adapter is set.
 */
class DefaultPageViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {
    private var defaultPage = 0

    fun setDefaultPage(position: Int) {
        defaultPage = position
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter != null && defaultPage in 0 until adapter.count) setCurrentItem(defaultPage, false)
    }
}
