/*
 * Shows Rating items as icon buttons in a RecyclerView and passes each tapped Rating to
 * onClickListener. Rows are matched by id, and a change in isSelected is sent as a payload so the
 * row updates only its selected state instead of rebinding fully.
 */
package app.feedback.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AsyncDifferFactory

class RatingAdapter(
    private val onClickListener: (Rating) -> Unit
) : ListAdapter<Rating, RatingViewHolder>(AsyncDifferFactory.create(DIFF_CALLBACK)) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Rating>() {
            override fun areItemsTheSame(oldItem: Rating, newItem: Rating): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Rating, newItem: Rating): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: Rating, newItem: Rating): Any? {
                // Any change in isSelected yields the payload, even when other fields changed too;
                // the payload bind then updates only the selected state.
                return if (oldItem.isSelected != newItem.isSelected) "payload_selection_change" else null
            }
        }
    }

    /**
     * The inflater uses context, which is set only in onAttachedToRecyclerView, so holders cannot
     * be created before the adapter is attached.
     */
    private val inflater by lazy { LayoutInflater.from(context) }
    private lateinit var context: Context

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        val item = getItem(position)
        // Mutating a fresh drawable from the shared constant state keeps each row's drawable state
        // separate; with no constant state the icon is cleared.
        holder.iconView.setImageDrawable(item.image.constantState?.newDrawable()?.mutate())
        val title = item.title
        holder.subtitleView.visibility = if (title != null) View.VISIBLE else View.GONE
        holder.subtitleView.text = title
        holder.itemView.isSelected = item.isSelected
        holder.iconView.contentDescription = item.contentDescription
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            holder.itemView.isSelected = item.isSelected
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder =
        RatingViewHolder(inflater, parent).apply {
            // The position is read at click time because the holder may since have been rebound to
            // another item.
            itemView.setOnClickListener { onClickListener(getItem(bindingAdapterPosition)) }
        }
}
