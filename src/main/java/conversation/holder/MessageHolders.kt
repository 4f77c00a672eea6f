package conversation.holder

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import conversation.common.PreviousMessages
import conversation.presenter.MessagePresenterFactory
import conversation.ui.ClickUi
import integrationui.IntegrationUi
import integration.presenter.IntegrationMessageLinkCoroutine
import integration.presenter.IntegrationMessagePresenter
import kotlinx.coroutines.launch
import messageui.IntegrationMessageUi
import messaging.adapter.MessageAdapterDelegate
import messaging.provider.BitmapExtractor
import messaging.provider.MessagingImageResourceProvider

/**
 * A row of the conversation.
 */
abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MessageAdapterDelegate.MessageHolder

/**
 * A text message from the partner: the text, its time, and a bubble that joins the previous one
 * when that came from the partner too.
 */
class TextMessageInHolder(
    view: View,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val previousMessages: PreviousMessages,
) : MessageViewHolder(view) {
    private val bubble: View = view.findViewById(R.id.mc_message_bubble)!!
    private val text: TextView = view.findViewById(R.id.mc_message_text)!!
    private val time: TextView = view.findViewById(R.id.mc_message_time)!!

    override fun bind(message: MessageModel) {
        text.text = message.text
        time.text = messagePresenterFactory.timeOf(message)
        bubble.setBackgroundResource(
            if (previousMessages.isSameGroup(message)) R.drawable.mc_conversation_message_bubble_in_same_group
            else R.drawable.mc_conversation_message_bubble_in,
        )
        messagePresenterFactory.onShown(message)
    }
}

/**
 * A text message of the user: the text, its time and whether it was sent, received or read.
 */
class TextMessageOutHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val glideRequestManager: RequestManager,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val previousMessages: PreviousMessages,
) : MessageViewHolder(layoutInflater.inflate(R.layout.mc_conversation_message_view_out, parent, false)) {
    private val bubble: View = itemView.findViewById(R.id.mc_message_bubble)!!
    private val text: TextView = itemView.findViewById(R.id.mc_message_text)!!
    private val time: TextView = itemView.findViewById(R.id.mc_message_time)!!
    private val status: ImageView = itemView.findViewById(R.id.mc_message_status)!!

    override fun bind(message: MessageModel) {
        text.text = message.text
        time.text = messagePresenterFactory.timeOf(message)
        status.setImageResource(messagingImageResourceProvider.statusIcon(message.status))
        bubble.setBackgroundResource(
            if (previousMessages.isSameGroup(message)) R.drawable.mc_conversation_message_bubble_out_same_group
            else R.drawable.mc_conversation_message_bubble_out,
        )
    }
}

/**
 * A location message: a small map with the place marked, its name and address. A tap hands the
 * message to the click listener.
 */
class LocationMessageHolder(
    view: View,
    savedInstanceState: Bundle?,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val bitmapExtractor: BitmapExtractor,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val clickListener: MessageAdapterDelegate.MessageClickListener,
    private val previousMessages: PreviousMessages,
) : MessageViewHolder(view) {
    private val map: MapView = view.findViewById(R.id.mc_message_map)!!
    private val name: TextView = view.findViewById(R.id.mc_location_name)!!
    private val address: TextView = view.findViewById(R.id.mc_location_address)!!
    private val time: TextView = view.findViewById(R.id.mc_message_time)!!
    private var googleMap: GoogleMap? = null
    private var place: LatLng? = null

    init {
        map.onCreate(savedInstanceState)
        map.getMapAsync { ready ->
            googleMap = ready
            ready.uiSettings.isMapToolbarEnabled = false
            showPlace()
        }
    }

    override fun bind(message: MessageModel) {
        name.text = message.typeAttributes?.get("name")
        address.text = message.typeAttributes?.get("address")
        time.text = messagePresenterFactory.timeOf(message)
        place = message.typeAttributes?.let { attributes ->
            val latitude = attributes["latitude"]?.toDoubleOrNull()
            val longitude = attributes["longitude"]?.toDoubleOrNull()
            if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
        }
        itemView.setOnClickListener { clickListener.onMessageClick(message) }
        showPlace()
        messagePresenterFactory.onShown(message)
    }

    private fun showPlace() {
        val map = googleMap ?: return
        val location = place ?: return
        map.clear()
        map.addMarker(
            MarkerOptions().position(location).icon(bitmapExtractor.markerOf(itemView.context, R.drawable.mc_location_marker)),
        )
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, MAP_ZOOM))
    }

    private companion object {
        const val MAP_ZOOM = 15f
    }
}

/**
 * The line that separates the messages already read from the new ones.
 */
class UnreadIndicatorHolder(
    itemView: View,
    private val inBackgroundLayout: Int,
    private val inBackgroundLayoutSameGroup: Int,
    private val outBackgroundLayout: Int,
    private val outBackgroundLayoutSameGroup: Int,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
) : MessageViewHolder(itemView) {
    private val text: TextView = itemView.findViewById(R.id.mc_unread_indicator_text)!!

    override fun bind(message: MessageModel) {
        text.text = message.text
    }
}

/**
 * A message from an integration (a partner service): its text and the button that opens the
 * integration.
 */
internal class IntegrationMessageHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val glideRequestManager: RequestManager,
    private val integrationClickUi: ClickUi,
) : MessageViewHolder(layoutInflater.inflate(R.layout.mc_conversation_integration_message, parent, false)), IntegrationMessageUi {
    lateinit var presenter: IntegrationMessagePresenter

    /** Opens the integrations; set when the presenter is made. */
    var integrationUi: IntegrationUi? = null

    private val text: TextView = itemView.findViewById(R.id.mc_message_text)!!
    private val image: ImageView = itemView.findViewById(R.id.mc_integration_image)!!
    private val button: Button = itemView.findViewById(R.id.mc_integration_button)!!

    init {
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(message: MessageModel) {
        presenter.message = message
        text.text = HtmlCompat.fromHtml(message.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        val imageUrl = message.typeAttributes?.get("imageUrl")
        if (imageUrl != null) {
            image.visibility = View.VISIBLE
            glideRequestManager.load(imageUrl).into(image)
        } else {
            image.visibility = View.GONE
        }
        val providerName = message.typeAttributes?.get("providerName")
        val ui = integrationUi
        button.text = message.typeAttributes?.get("ctaText")
        button.visibility = if (providerName != null && ui != null) View.VISIBLE else View.GONE
        button.setOnClickListener {
            // The address of the integration's flow for this conversation.
            val flowUrl = message.typeAttributes?.get("flowUrl") ?: return@setOnClickListener
            if (providerName != null && ui != null) {
                presenter.launch {
                    IntegrationMessageLinkCoroutine(presenter, providerName, itemView.context, flowUrl, ui).run()
                }
            }
        }
        message.typeAttributes?.get("url")?.let { url -> text.setOnClickListener { integrationClickUi.onLinkClicked(url) } }
    }
}
