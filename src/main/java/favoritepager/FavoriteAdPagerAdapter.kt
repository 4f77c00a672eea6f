/*
 * Builds one ad detail fragment per favourite for a view pager, and only the page on screen is
 * resumed.
 */
package favoritepager

import ad.detail.AdDetailFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import domain.FavoriteAdItem

/**
 * One ad detail page per favourite, in the favourites' order.
 */
@Suppress("DEPRECATION")
class FavoriteAdPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Assigning a new list does not refresh the pager by itself; the change shows only after
     * notifyDataSetChanged is called.
     */
    var pages: List<FavoriteAdItem> = emptyList()

    override fun getCount(): Int = pages.size

    /**
     * The string id is converted with toInt, so a non-numeric id throws NumberFormatException.
     */
    override fun getItem(position: Int): Fragment =
        AdDetailFragment.newInstance(pages[position].ad.id.toInt(), null, null, "", "", false, null, null)
}
