package conversation.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.bumptech.glide.RequestManager
import conversation.common.PreviousMessages
import conversation.holder.TextMessageInHolder
import conversation.holder.TextMessageOutHolder
import conversation.presenter.MessagePresenterFactory
import conversation.ui.ClickUi
import messaging.adapter.MessageAdapterDelegate
import messaging.provider.MessagingImageResourceProvider

internal class TextMessageRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider) : MessageAdapterDelegate<TextMessageInHolder> {
    override fun isMessageSupported(message: MessageModel): Boolean = "TEXT" == message.type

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
        // View type 0 inflates the incoming layout here and hands over the view. The outgoing
        // holder is instead given the inflater and parent to build its own view. Any value other
        // than 0 yields an outgoing holder.
        val holder = when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.mc_conversation_message_view_in, parent, false)
                TextMessageInHolder(view, glideRequestManager, messagingImageResourceProvider, messagePresenterFactory, previousMessages)
            }

            else -> {
                // These arguments are positional: this holder takes the presenter factory before
                // the image provider, the reverse of the incoming holder.
                TextMessageOutHolder(
                    layoutInflater,
                    parent,
                    glideRequestManager,
                    messagePresenterFactory,
                    messagingImageResourceProvider,
                    previousMessages,
                )
            }
        }
        return holder
    }

    /**
     * 0 and 1 must match the checks in isViewTypeSupported.
     */
    override fun getViewType(typedMessage: MessageModel): Int = if (typedMessage.isDirectionIn) 0 else 1

    override fun isViewTypeSupported(viewType: Int): Boolean =
        0 == viewType || 1 == viewType
}
