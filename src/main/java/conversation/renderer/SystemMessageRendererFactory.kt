package conversation.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.bumptech.glide.RequestManager
import conversation.common.PreviousMessages
import conversation.presenter.MessagePresenterFactory
import conversation.systemmessage.MessagingSystemMessageResourceProvider
import conversation.systemmessage.SystemMessageHolder
import conversation.ui.ClickUi
import messaging.adapter.MessageAdapterDelegate

internal class SystemMessageRendererFactory(
    private val glideRequestManager: RequestManager,
    private val systemMessagePresenterFactory: SystemMessagePresenterFactory,
    private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
) : MessageAdapterDelegate<SystemMessageHolder> {
    /**
     * Matches the type string exactly and case-sensitively. All system messages share view type 9,
     * and getViewType and isViewTypeSupported must keep that number equal.
     */
    override fun isMessageSupported(message: MessageModel): Boolean = "SYSTEM" == message.type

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
        val viewHolder = SystemMessageHolder(
            layoutInflater = layoutInflater,
            parent = parent,
            glideRequestManager = glideRequestManager,
            messagingSystemMessageResourceProvider = messagingSystemMessageResourceProvider,
            systemMessageClickUi = systemMessageClickUi,
        )
        // The presenter is built from the holder, so the holder comes first. The holder then
        // receives the presenter, tying each system message row to its own presenter instance.
        val presenter = systemMessagePresenterFactory.create(viewHolder)
        viewHolder.presenter = presenter
        return viewHolder
    }

    override fun getViewType(typedMessage: MessageModel): Int = 9

    override fun isViewTypeSupported(viewType: Int): Boolean = 9 == viewType
}
