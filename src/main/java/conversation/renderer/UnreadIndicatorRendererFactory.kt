package conversation.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.bumptech.glide.RequestManager
import conversation.common.PreviousMessages
import conversation.holder.UnreadIndicatorHolder
import conversation.presenter.MessagePresenterFactory
import conversation.ui.ClickUi
import messaging.adapter.MessageAdapterDelegate
import messaging.provider.MessagingImageResourceProvider

internal class UnreadIndicatorRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
) : MessageAdapterDelegate<UnreadIndicatorHolder> {
    /**
     * The indicator arrives as a MessageModel of type "UNREAD_INDICATOR" and is shown with one
     * view type, 10, whatever its direction.
     */
    override fun isMessageSupported(message: MessageModel): Boolean = "UNREAD_INDICATOR" == message.type

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
        rendererLifeCycleBinder: MessageAdapterDelegate.MessageClickListener,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: ClickUi,
        systemMessageClickUi: ClickUi,
        previousMessages: PreviousMessages
    ): MessageAdapterDelegate.MessageHolder {
        val view = layoutInflater.inflate(R.layout.mc_conversation_unread_indicator, parent, false)

        // The indicator row still receives the four bubble drawables, incoming and outgoing each
        // with a same-group variant, along with the image loader and image resource provider.
        return UnreadIndicatorHolder(
            itemView = view,
            inBackgroundLayout = R.drawable.mc_conversation_message_bubble_in,
            inBackgroundLayoutSameGroup = R.drawable.mc_conversation_message_bubble_in_same_group,
            outBackgroundLayout = R.drawable.mc_conversation_message_bubble_out,
            outBackgroundLayoutSameGroup = R.drawable.mc_conversation_message_bubble_out_same_group,
            glideRequestManager = glideRequestManager,
            messagingImageResourceProvider = messagingImageResourceProvider,
        )
    }

    override fun getViewType(typedMessage: MessageModel): Int = 10

    override fun isViewTypeSupported(viewType: Int): Boolean = 10 == viewType
}
