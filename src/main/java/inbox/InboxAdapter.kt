/*
 * Shows the inbox's conversations as RecyclerView rows built on InboxItemViewHolder. Assigning
 * conversations redraws the whole list. Each bind fills the title, partner, preview, elapsed time
 * and unread count, bolds the title when anything is unread, loads the item and partner images,
 * and routes a tap to the click listener with that conversation.
 */
package inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import messaging.inbox.InboxItemViewHolder
import messaging.provider.ElapsedTimeDisplay

/**
 * The rows of the inbox: the item, the partner, the last message and its time, and how many
 * messages are unread.
 */
class InboxAdapter(
    private val dependencies: InboxItemViewHolder.Dependencies,
    private val onClicked: OnItemClickListener,
) : RecyclerView.Adapter<InboxAdapter.Row>() {

    /**
     * Every assignment redraws all rows with no diffing, so even an unchanged list rebinds each
     * visible row.
     */
    var conversations: List<ConversationModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Row(val holder: InboxItemViewHolder) : RecyclerView.ViewHolder(holder.rootView) {
        /**
         * The time view is looked up once per row here instead of on each bind; the !! fails at
         * row creation if the layout lacks it.
         */
        val time: TextView = holder.rootView.findViewById(R.id.mc_message_time)!!
    }

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mc_inbox_item, parent, false)
        return Row(
            InboxItemViewHolder(
                view,
                dependencies.uiOptions,
                dependencies.requestManager,
                false,
                dependencies.elapsedTimeDisplay,
                onClicked,
                dependencies.typefaceProvider,
            ),
        )
    }

    override fun onBindViewHolder(row: Row, position: Int) {
        val conversation = conversations[position]
        val holder = row.holder
        val placeholder = holder.uiOptions.placeholderResId()
        holder.textTitle.text = conversation.itemName
        holder.textConversationPartnerName.text = conversation.partner?.name
        holder.lastMessagePreview.text = conversation.lastMessagePreview
        holder.applyPreviewColor()
        // A conversation with no last message date clears the time text, so a recycled row does
        // not keep the previous conversation's time.
        row.time.text = conversation.lastMessageDate?.let { holder.elapsedTimeDisplay.display(it.time) }
        val unread = conversation.unreadMessages
        // For example, an unread count of 3 shows the counter with 3 and a bold title, while 0
        // hides the counter and uses the regular typeface.
        holder.textUnreadMessagesCounter.visibility = if (unread > 0) View.VISIBLE else View.GONE
        holder.textUnreadMessagesCounter.text = unread.toString()
        holder.textTitle.typeface =
            if (unread > 0) holder.typefaceProvider.getBoldTypeface(holder.rootView.context)
            else holder.typefaceProvider.getRegularTypeface(holder.rootView.context)
        loadInto(holder.requestManager, conversation.itemImage, placeholder, holder.imageProduct)
        loadInto(holder.requestManager, conversation.partner?.profilePictureUrl, placeholder, holder.avatar)
        holder.rootView.setOnClickListener { holder.onClicked(conversation) }
    }

    /**
     * A missing or empty URL clears any pending load on the view before setting the placeholder,
     * so a recycled row cannot later receive the image meant for its previous conversation.
     */
    private fun loadInto(requestManager: RequestManager, url: String?, placeholder: Int, view: android.widget.ImageView) {
        if (url.isNullOrEmpty()) {
            requestManager.clear(view)
            view.setImageResource(placeholder)
        } else {
            requestManager.load(url).placeholder(placeholder).error(placeholder).into(view)
        }
    }

    companion object {
        /** The shared pieces of the rows, for the given image loader. */
        fun dependencies(requestManager: RequestManager, uiOptions: ui.UiOptions) =
            InboxItemViewHolder.Dependencies(uiOptions, requestManager, false, false, ElapsedTimeDisplay())
    }
}
