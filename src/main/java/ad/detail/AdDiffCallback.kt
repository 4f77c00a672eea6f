package ad.detail

import androidx.recyclerview.widget.DiffUtil

internal class AdDiffCallback : DiffUtil.ItemCallback<GalleryAdapter.Item>() {
    override fun areItemsTheSame(oldItem: GalleryAdapter.Item, newItem: GalleryAdapter.Item): Boolean {
        return oldItem == newItem
    }

    /**
     * Always true: DiffUtil asks this only for items already equal in areItemsTheSame, so a
     * matched item is never rebound.
     */
    override fun areContentsTheSame(oldItem: GalleryAdapter.Item, newItem: GalleryAdapter.Item): Boolean {
        return true
    }
}
