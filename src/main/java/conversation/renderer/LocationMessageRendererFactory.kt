package conversation.renderer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.bumptech.glide.RequestManager
import common.text.isNotNullOrEmpty
import conversation.common.PreviousMessages
import conversation.holder.LocationMessageHolder
import conversation.presenter.MessagePresenterFactory
import conversation.ui.ClickUi
import location.validation.LocationMessageValidator
import messaging.adapter.MessageAdapterDelegate
import messaging.provider.BitmapExtractor
import messaging.provider.MessagingImageResourceProvider

internal class LocationMessageRendererFactory(
    private val savedInstanceState: Bundle?,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val locationMessageValidator: LocationMessageValidator,
    private val bitmapExtractor: BitmapExtractor,
) : MessageAdapterDelegate<LocationMessageHolder> {
    /**
     * A LOCATION message is claimed only when its extracted location and its "name" and "address"
     * attributes are all non-empty. If typeAttributes is null, both lookups yield null. Any
     * LOCATION message failing these checks is not taken by this delegate.
     */
    override fun isMessageSupported(message: MessageModel): Boolean = with(locationMessageValidator) {
        message.type == "LOCATION" && locationExtractor.extractLocation(message).isNotNullOrEmpty() && message.typeAttributes?.get("name").isNotNullOrEmpty() && message.typeAttributes?.get("address").isNotNullOrEmpty()
    }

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
        // View type 6 picks the incoming layout. Any other value, normally 7, falls to the
        // outgoing one.
        val layout = when (viewType) {
            6 -> R.layout.mc_conversation_message_with_map_view_in
            else -> R.layout.mc_conversation_message_with_map_view_out
        }
        val view = layoutInflater.inflate(layout, parent, false)
        return LocationMessageHolder(
            view,
            savedInstanceState,
            glideRequestManager,
            messagingImageResourceProvider,
            bitmapExtractor,
            messagePresenterFactory,
            rendererLifeCycleBinder,
            previousMessages,
        )
    }

    /**
     * Incoming and outgoing messages get separate view types so each keeps its own layout.
     * isViewTypeSupported must accept exactly these two values.
     */
    override fun getViewType(typedMessage: MessageModel): Int = if (typedMessage.isDirectionIn) 6 else 7

    override fun isViewTypeSupported(viewType: Int): Boolean = 6 == viewType || 7 == viewType
}
