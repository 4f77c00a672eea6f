package com.fenlelia.android.saitama.ui.listadapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct

/**
 * Shows the wrapped list with an ad row inserted before each given organic position; an ad whose
 * organic position lies past the end of the list is not shown.
 */
class SaitamaAdListAdapterWrapper(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    adSlots: List<AdSlot>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An ad row: the slot it shows, the product that fills it and the organic position it goes
     * before.
     */
    data class AdSlot(val organicPosition: Int, val saitamaAdId: SaitamaAdId, val product: SelfContainedProduct)

    private var slots = adSlots.sortedBy { it.organicPosition }

    /** Shows an ad row for each position of the configuration that names an organic position and has a product. */
    fun show(configuration: AdvertisingConfiguration) {
        slots = configuration.positionIds.mapNotNull { configuration.getPosition(it) }.mapNotNull { position ->
            val product = position.product as? SelfContainedProduct
            val organicPosition = position.listingOrganicPosition
            if (product == null || organicPosition == null) null else AdSlot(organicPosition, SaitamaAdId(position.id.value), product)
        }.sortedBy { it.organicPosition }
        notifyDataSetChanged()
    }

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    private fun visibleSlots(): List<AdSlot> = slots.filter { it.organicPosition <= adapter.itemCount }

    /** The ad slot shown at this position, or null for an organic row. */
    private fun slotAt(position: Int): AdSlot? =
        visibleSlots().withIndex().firstOrNull { (index, slot) -> slot.organicPosition + index == position }?.value

    private fun organicPosition(position: Int): Int =
        position - visibleSlots().withIndex().count { (index, slot) -> slot.organicPosition + index < position }

    override fun getItemCount(): Int = adapter.itemCount + visibleSlots().size

    override fun getItemViewType(position: Int): Int =
        if (slotAt(position) != null) AD_VIEW_TYPE else adapter.getItemViewType(organicPosition(position))

    override fun getItemId(position: Int): Long =
        slotAt(position)?.let { RecyclerView.NO_ID } ?: adapter.getItemId(organicPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == AD_VIEW_TYPE) {
            AdViewHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            adapter.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val slot = slotAt(position)
        if (holder is AdViewHolder && slot != null) {
            val view = slot.product.getProductView(slot.saitamaAdId, holder.frame.context).view
            // The product keeps one view per slot, so it is moved out of any row that showed it
            // before.
            (view.parent as? ViewGroup)?.removeView(view)
            holder.frame.removeAllViews()
            holder.frame.addView(view)
        } else {
            adapter.onBindViewHolder(holder, organicPosition(position))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AdViewHolder) holder.frame.removeAllViews() else adapter.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is AdViewHolder) adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is AdViewHolder) adapter.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    private class AdViewHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    private companion object {
        const val AD_VIEW_TYPE = Int.MIN_VALUE + 0x5a17
    }
}
