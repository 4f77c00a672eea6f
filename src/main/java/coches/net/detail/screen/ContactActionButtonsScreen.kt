/*
 * A full-width horizontal layout that inflates its binding into itself and is its own lifecycle
 * owner. bind builds a phone-contact presenter and a message-contact presenter for an ad, using
 * factories that are resolved lazily from a Koin scope tied to this view. The property setters
 * register each presenter as an observer of this view's lifecycle.
 */
package coches.net.detail.screen

import addetail.MessagePresenterFactory
import addetail.PhonePresenterFactory
import contactorigin.OriginView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coches.net.contact.presenters.ContactMessagePresenter
import coches.net.contact.presenters.ContactPhonePresenter
import coches.net.detail.lifecycle.ViewLifecycle
import coches.net.detail.lifecycle.createViewLifecycle
import databinding.ScreenBinding
import di.koinScope
import org.koin.core.parameter.parametersOf

internal class ContactActionButtonsScreen(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), LifecycleOwner {

    private val binding: ScreenBinding = ScreenBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on first access inside bind, not in the constructor; parametersOf(this) hands this
     * view to the factory definition.
     */
    private val phonePresenterFactory: PhonePresenterFactory by lazy {
        koinScope(this).get { parametersOf(this) }
    }

    private val messagePresenterFactory: MessagePresenterFactory by lazy {
        koinScope(this).get { parametersOf(this) }
    }

    /**
     * Presenters observe this view-scoped lifecycle instead of the hosting screen's.
     */
    private val viewLifecycle: ViewLifecycle<ContactActionButtonsScreen> = createViewLifecycle(this)
    override val lifecycle: Lifecycle get() = viewLifecycle

    // Each presenter observes this view's lifecycle while it is set
    private var phonePresenter: ContactPhonePresenter? = null
        set(value) {
            // The previous presenter is detached first, so a second bind never leaves two
            // presenters of the same kind observing.
            field?.let { lifecycle.removeObserver(it) }
            field = value
            if (value != null) lifecycle.addObserver(value)
        }

    private var messagePresenter: ContactMessagePresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            if (value != null) lifecycle.addObserver(value)
        }

    init {
        // Set in code so the view fills its parent's width and wraps its content's height whatever
        // layout params it was given.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
    }

    fun bind(adId: Int, originView: OriginView) {
        val phoneFactory = phonePresenterFactory
        // Each call to bind builds a fresh presenter, and the setter swaps it in for the old one.
        phonePresenter = ContactPhonePresenter(
            adId.toString(),
            phoneFactory.view,
            originView,
            phoneFactory.getAdDetailUseCase,
            phoneFactory.requestPhoneContactInteractor,
            phoneFactory.navigator,
            phoneFactory.intentHelper,
            phoneFactory.tracker,
            phoneFactory.uiScheduler
        )

        val messageFactory = messagePresenterFactory
        // The argument order differs from the phone presenter: originView comes before the
        // factory's view here.
        messagePresenter = ContactMessagePresenter(
            adId.toString(),
            originView,
            messageFactory.view,
            messageFactory.getAdDetailUseCase,
            messageFactory.getPredefinedMessagesUseCase,
            messageFactory.shouldShowRequestPhoneFormUseCase,
            messageFactory.getLoggedUserUseCase,
            messageFactory.sendContactRequestFromIdAdInteractor,
            messageFactory.messagingFeatureFlag,
            messageFactory.navigator,
            messageFactory.conversationNavigator,
            messageFactory.tracker,
            messageFactory.resources,
            messageFactory.uiScheduler
        )
    }
}
