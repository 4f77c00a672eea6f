/*
 * Holds the bound sort-row layout that SortAdapter fills.
 */
package app.ads.gallery

import androidx.recyclerview.widget.RecyclerView
import app.ads.sort.SortItemBinding

class SortViewHolder(val binding: SortItemBinding) : RecyclerView.ViewHolder(binding.root)
