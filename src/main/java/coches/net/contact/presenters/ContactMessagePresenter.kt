/*
 * Handles contact actions on an ad. On create it picks the contact channel from the logged-in
 * state and the messaging flag, then subscribes to the view's event stream. A contact click either
 * offers predefined chat messages, unless a phone form must come first, or navigates to the
 * contact form. Selecting a message tracks it and sends it, and a chat click loads the ad and
 * starts a conversation. The optional termsFee shapes the origin view, the tracking and the fee
 * message, and every subscription sits in one CompositeDisposable disposed on destroy.
 */
package coches.net.contact.presenters

import app.detail.GetAdDetailUseCase as AdDetailUseCase
import model.AdDetail
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contact.ContactOrigin
import messages.PredefinedMessage as ContactMessage
import messages.GetPredefinedMessagesUseCase
import contactdomain.SendContactRequestFromIdAdInteractor
import contactdomain.ShouldShowRequestPhoneFormUseCase
import navigation.ContactNavigator
import app.actions2.ConversationNavigator
import contactorigin.ContactOriginViewWithAds
import contactorigin.OriginView
import tracking.ContactChatEvent
import tracking.ContactTracker as StandAloneIO
import contactui.ContactView
import app.util.NumberFormatter
import featureflags.MessagingFeatureFlag
import coches.net.adDetail.model.dto.detail.TermsDTO as TermsFee
import motos.net.R
import io.reactivex.rxjava3.core.Scheduler as MainScheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import app.domain.models.LoggedUserAgent as GetLoggedUserUseCase

internal class ContactMessagePresenter(
    val adId: String,
    val originView: OriginView,
    val view: ContactView,
    val getAdDetailUseCase: AdDetailUseCase,
    val getPredefinedMessagesUseCase: GetPredefinedMessagesUseCase,
    val shouldShowRequestPhoneFormUseCase: ShouldShowRequestPhoneFormUseCase,
    val getLoggedUserUseCase: GetLoggedUserUseCase,
    val sendContactRequestFromIdAdInteractor: SendContactRequestFromIdAdInteractor,
    val messagingFeatureFlag: MessagingFeatureFlag,
    val navigator: ContactNavigator,
    val conversationNavigator: ConversationNavigator,
    val tracker: StandAloneIO,
    val resources: Resources,
    val main: MainScheduler,
) : DefaultLifecycleObserver {

    val disposables = CompositeDisposable()

    /**
     * Public and never assigned in this class. Every read checks isInitialized first, so when it
     * is unset, originView passes through unchanged, tracking uses a fee of 0f and getFeeMessage
     * returns an empty string.
     */
    lateinit var termsFee: TermsFee

    /**
     * States sent to view.render. Idle is rendered when a phone form is required instead of
     * messages, Close follows a successfully sent message, and ShowPredefinedMessages carries the
     * choices.
     */
    internal sealed class Command {
        internal object Idle : Command()

        internal object Close : Command()

        internal data class ShowPredefinedMessages(
            val messages: List<ContactMessage>,
        ) : Command()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The channel is decided once, at creation. The contact click below checks the same two
        // conditions again at click time, so a login or flag change after creation alters the
        // click path but not the channel.
        val isCapiLogged = getLoggedUserUseCase.isLogged() && messagingFeatureFlag()

        view.setupChannel(
            if (isCapiLogged) {
                ContactChannel.Messaging
            } else {
                ContactChannel.Default
            },
        )
        disposables += view.getEventsMessage().subscribe(
            {
                when (it) {
                    ExtraEquipmentState.ContactClicked -> {
                        // A failing phone-form check counts as false, so messages are still
                        // offered. Loading shows on subscribe and hides after success or error,
                        // and any failure, including the message fetch, shows the generic error.
                        if (getLoggedUserUseCase.isLogged() && messagingFeatureFlag()) {
                            // A user who must give a phone first gets no messages to pick from.
                            disposables += shouldShowRequestPhoneFormUseCase.shouldShow(adId)
                                .onErrorReturnItem(false)
                                .flatMap { showPhoneForm ->
                                    if (showPhoneForm) Single.just(Command.Idle)
                                    else getPredefinedMessagesUseCase(ContactOrigin.Chat, adId).map(Command::ShowPredefinedMessages)
                                }
                                .observeOn(main)
                                .doOnSubscribe { view.showLoading() }
                                .doAfterTerminate { view.hideLoading() }
                                .subscribe(view::render) { view.showError(ContactError.Generic) }
                        } else {
                            // A non-numeric adId throws NumberFormatException here. That ends the
                            // event subscription and reaches ErrorConsumer.
                            val idAdInt = adId.toInt()
                            var nOriginView = originView
                            // Without fee terms, originView goes through as given. With them,
                            // logged-in users get the AdsFirst variant and others get AdsSecond;
                            // both carry the total amount due and the ads, or an empty list when
                            // originView has no ads.
                            if (::termsFee.isInitialized) {
                                val viewWithAds = originView as? ContactOriginViewWithAds
                                nOriginView = if (getLoggedUserUseCase.isLogged()) {
                                    OriginView.OriginViewAdsFirst(
                                        viewWithAds?.getAds() ?: emptyList(),
                                        termsFee.totalAmountDue,
                                    )
                                } else {
                                    OriginView.OriginViewAdsSecond(
                                        viewWithAds?.getAds() ?: emptyList(),
                                        termsFee.totalAmountDue,
                                    )
                                }
                            }
                            navigator.navigateToContact(idAdInt, nOriginView, getFeeMessage())
                        }
                    }

                    is ExtraEquipmentState.MessageSelected -> {
                        val message = it.message
                        val viewWithAds = originView as? ContactOriginViewWithAds

                        // Tracking uses the fee-bearing origin when terms exist and otherwise the
                        // default variant with 0f. In both cases the ads stay null, not empty,
                        // when originView has no ads.
                        if (::termsFee.isInitialized) {
                            tracker.trackContactMessage(
                                OriginView.OriginViewWithFee(viewWithAds?.getAds(), termsFee.totalAmountDue),
                                adId,
                                message.text,
                            )
                        } else {
                            tracker.trackContactMessage(
                                OriginView.OriginViewWithFeeDefault(
                                    viewWithAds?.getAds(),
                                    0f,
                                ),
                                adId,
                                message.text,
                            )
                        }

                        // Sends the selected text for the ad. Success renders Close, failure shows
                        // the generic error, and no loading indicator is shown for this request.
                        disposables += sendContactRequestFromIdAdInteractor.send(
                            adId.toInt(),
                            message.text,
                        ).observeOn(main).subscribe(
                            { view.render(Command.Close) },
                            { view.showError(ContactError.Generic) },
                        )
                    }

                    ExtraEquipmentState.ChatClicked -> {
                        tracker.analytics.track(ContactChatEvent)
                        // The chat event is tracked before the load starts, so it is recorded even
                        // when no user is logged in and the load ends in an error.
                        loadAdDetail()
                    }
                }
            },
            ErrorConsumer.instance,
        )
    }

    fun loadAdDetail() {
        // Loading is shown before the user check. A missing logged-in user, read from an Optional,
        // goes straight to the generic error without any request.
        view.showLoading()
        getLoggedUserUseCase.loggedUser().orElse(null)?.user?.let { user ->
            disposables += getAdDetailUseCase.getAdDetail(adId, false).observeOn(main)
                .subscribe(
                    Consumer<AdDetail> {
                        // The origin view is stored on the tracker only after the ad arrives, just
                        // before the conversation opens with the user and the loaded ad.
                        tracker.setContactOriginView(originView)
                        conversationNavigator.startConversation(user, it)
                    },
                    Consumer<Throwable> {
                        view.showError(ContactError.Generic)
                    },
                )
        } ?: view.showError(ContactError.Generic)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    fun getFeeMessage(): String {
        return if (::termsFee.isInitialized) {
            // An entry of exactly 0f picks the text without an entry amount. For example, fee 200,
            // 48 terms and entry 0 fill only the fee and term slots, while entry 1500 also fills
            // the entry slot with 1500.0 from Float.toString.
            if (termsFee.entry == 0f) {
                resources.getString(
                    R.string.response_0_professional_finncanced_dialog_predefined_answer_fee_no_entry,
                    NumberFormatter.formatPrice(termsFee.fee),
                    termsFee.terms.toString(),
                )
            } else {
                resources.getString(
                    R.string.response_0_professional_finncanced_dialog_predefined_answer_fee,
                    NumberFormatter.formatPrice(termsFee.fee),
                    termsFee.terms.toString(),
                    termsFee.entry.toString(),
                )
            }
        } else {
            ""
        }
    }

    internal class ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Rethrows errors from the event stream, including ones thrown inside the event
            // handler above, for RxJava to pass to its global error handler.
            throw t
        }

        companion object {
            internal val instance = ErrorConsumer()
        }
    }
}
