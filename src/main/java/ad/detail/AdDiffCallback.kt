/*
 * Makes DiffUtil treat equal image holders as the same item and always report their contents as
 * unchanged, so a matched holder never gets a change notification.
 */
package ad.detail

import androidx.recyclerview.widget.DiffUtil

internal class AdDiffCallback : DiffUtil.ItemCallback<ImageViewPagerAdapter.ImageHolder>() {
    override fun areItemsTheSame(oldItem: ImageViewPagerAdapter.ImageHolder, newItem: ImageViewPagerAdapter.ImageHolder): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ImageViewPagerAdapter.ImageHolder, newItem: ImageViewPagerAdapter.ImageHolder): Boolean {
        return true
    }
}
