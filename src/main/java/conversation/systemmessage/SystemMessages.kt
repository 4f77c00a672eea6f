/*
 * Draws the chat's own system messages and handles taps on their links. SystemMessageHolder binds
 * an icon picked from the message's "icon" attribute, the HTML text and the presenter's time, and
 * makes the row clickable only when the message has a "url" attribute. SystemMessagePresenter
 * checks that link, adds a callback address, hands it on to be opened and tracks the tap.
 */
package conversation.systemmessage

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import base.BasePresenter
import coches.net.R
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import conversation.common.ConversationRequestPublisher
import conversation.common.GenerateWebViewUrlWithCallback
import conversation.holder.MessageViewHolder
import conversation.presenter.MessageSeenPresenterBinder
import conversation.ui.ClickUi
import messaging.provider.ElapsedTimeDisplay
import messaging.provider.UrlValidator
import systemmessage.link.MessagingSystemMessageLinkAuthorizerProvider
import tracking.AnalyticsEvent
import tracking.TrackerManager
import webview.GenerateCallbackUrl
import kotlin.coroutines.CoroutineContext

/**
 * The icons of the system messages, by the kind the message names in its "icon" attribute.
 */
class MessagingSystemMessageResourceProvider {
    /**
     * Any other kind, null included, gets the info icon.
     */
    fun iconOf(kind: String?): Int = when (kind) {
        "warning" -> R.drawable.mc_system_warning
        else -> R.drawable.mc_system_info
    }
}

/**
 * Opens the page a link of a system message points to.
 */
fun interface SystemMessageClickedProvider {
    fun onSystemMessageLinkClicked(url: String)
}

/**
 * A message of the chat itself (not of a user): an icon, the text with its links, and its time.
 */
class SystemMessageHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val glideRequestManager: RequestManager,
    private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
    private val systemMessageClickUi: ClickUi,
) : MessageViewHolder(layoutInflater.inflate(R.layout.mc_conversation_system_message, parent, false)) {
    /**
     * Must be assigned before bind runs; bind reads it for the time, the click and the seen
     * report, and an unassigned lateinit throws.
     */
    lateinit var presenter: SystemMessagePresenter

    /**
     * The !! make a missing view fail when the holder is built rather than later in bind.
     */
    private val icon: ImageView = itemView.findViewById(R.id.mc_system_message_icon)!!
    private val text: TextView = itemView.findViewById(R.id.mc_message_text)!!
    private val time: TextView = itemView.findViewById(R.id.mc_message_time)!!

    init {
        // Lets the text view handle taps on links inside the HTML text.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(message: MessageModel) {
        icon.setImageResource(messagingSystemMessageResourceProvider.iconOf(message.typeAttributes?.get("icon")))
        // A null text becomes empty; compact mode separates block elements with single line
        // breaks.
        text.text = HtmlCompat.fromHtml(message.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        time.text = presenter.timeOf(message)
        val link = message.typeAttributes?.get("url")
        // Passing null when there is no link clears a listener left by an earlier message bound to
        // this recycled holder.
        itemView.setOnClickListener(
            if (link == null) null else View.OnClickListener {
                // The presenter opens and tracks the link; the click UI is then told of the raw
                // link as well.
                presenter.onLinkClicked(link)
                systemMessageClickUi.onLinkClicked(link)
            },
        )
        // Every system message shown is reported as seen, whatever its direction, unlike
        // MessagePresenterFactory.onShown, which reports incoming messages only.
        presenter.onShown(message)
    }
}

/**
 * Tapping a link of a system message: a valid one is opened, with the address to come back to,
 * and the tap is tracked.
 */
class SystemMessagePresenter(
    coroutineContext: CoroutineContext,
    private val messageHolder: SystemMessageHolder,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: ElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val systemMessageClickedProvider: SystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
) : BasePresenter(coroutineContext) {
    fun timeOf(message: MessageModel): String = elapsedTimeDisplay.display(message.timestampFromMessageServerId)

    fun onShown(message: MessageModel) = messageSeenPresenterBinder.onMessageSeen(message)

    fun onLinkClicked(url: String) {
        // An invalid URL stops here: nothing is opened and nothing is tracked.
        if (!urlValidator.isValid(url)) return
        val authorized = messagingSystemMessageLinkAuthorizerProvider.authorize(url)
        // The callback address for "system" is added to the authorized URL as a callbackUrl query
        // parameter, appended and encoded by Uri.Builder after any query the URL already has.
        val callbackUrl = generateCallbackUrl("system")
        systemMessageClickedProvider.onSystemMessageLinkClicked(generateWebViewUrlWithCallback(authorized, callbackUrl))
        // The event carries the URL as tapped, not the authorized one, and a null conversation id
        // when nothing has been published yet.
        trackerManager.trackEvent(SystemMessageLinkClickedEvent(conversationRequestPublisher.load()?.conversationId, url))
    }
}

/** A link of a system message was tapped. */
class SystemMessageLinkClickedEvent(conversationId: String?, url: String) : AnalyticsEvent {
    override val name: String = "System Message Link Clicked"
    /**
     * The conversation id may be null, so the map allows null values.
     */
    override val properties: Map<String, *> = mapOf("conversation_id" to conversationId, "url" to url)
    override val version: Int = 1
}
