package conversation.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.bumptech.glide.RequestManager
import conversation.common.PreviousMessages
import conversation.holder.IntegrationMessageHolder
import conversation.presenter.MessagePresenterFactory
import conversation.ui.ClickUi
import messaging.adapter.MessageAdapterDelegate

/**
 * Claims messages whose type is exactly "INTEGRATION" and renders them all with a single view
 * type, 8, which differs from the numbers used by the other renderers in this package.
 */
internal class IntegrationMessageRendererFactory(
    private val glideRequestManager: RequestManager,
    private val integrationMessagePresenterFactory: IntegrationMessagePresenterFactory,
) : MessageAdapterDelegate<IntegrationMessageHolder> {
    override fun isMessageSupported(message: MessageModel): Boolean = "INTEGRATION" == message.type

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
        val holder = IntegrationMessageHolder(layoutInflater, parent, glideRequestManager, integrationClickUi)
        // The holder must exist before its presenter, since the presenter is created from it.
        // Assigning the presenter back afterwards links the two both ways.
        val presenter = integrationMessagePresenterFactory.create(holder)
        holder.presenter = presenter
        return holder
    }

    override fun getViewType(typedMessage: MessageModel): Int = 8

    override fun isViewTypeSupported(viewType: Int): Boolean = 8 == viewType
}
