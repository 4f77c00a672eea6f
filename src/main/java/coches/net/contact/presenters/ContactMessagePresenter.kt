package coches.net.contact.presenters

import addetaildomain.AdDetailUseCase
import admodel.AdDetail
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contactdomain.ContactMessage
import contactdomain.GetPredefinedMessagesUseCase
import contactdomain.SendContactRequestFromIdAdInteractor
import contactdomain.ShouldShowRequestPhoneFormUseCase
import contactnavigation.ContactNavigator
import contactnavigation.ConversationNavigator
import contactorigin.ContactOriginViewWithAds
import contactorigin.OriginView
import contacttracking.ContactTracker
import contacttracking.StandAloneIO
import contactui.ContactLoadingAction
import contactui.ContactView
import contactui.PhoneFormErrorConsumer
import contactui.SendMessageCompleteAction
import contactui.SendMessageErrorConsumer
import currencyformat.formatToCurrency
import featureflag.MessagingFeatureFlag
import financing.TermsFee
import motos.net.R
import reactive.MainScheduler
import reactivedisposable.CompositeDisposable
import reactivefunction.Consumer
import reactivekotlin.plusAssign
import reactivesingle.SingleAfterHook
import reactivesingle.SingleBeforeHook
import userdomain.GetLoggedUserUseCase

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

    /**
     * Every subscription made by this presenter is added here and disposed together in onDestroy.
     */
    val disposables = CompositeDisposable()

    lateinit var termsFee: TermsFee

    internal sealed class Command {
        internal object Idle : Command()

        internal object Close : Command()

        internal data class ShowPredefinedMessages(
            val messages: List<ContactMessage>,
        ) : Command()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The messaging channel needs both a logged user and the feature flag. Otherwise the
        // default channel is used.
        val isCapiLogged = getLoggedUserUseCase() != null && messagingFeatureFlag()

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
                        // Checked again on each click, so the state at click time decides the
                        // path, not the value computed in onCreate.
                        if (getLoggedUserUseCase() != null && messagingFeatureFlag()) {
                            disposables += SingleAfterHook(
                                SingleBeforeHook(
                                    shouldShowRequestPhoneFormUseCase.shouldShow(adId)
                                        .onErrorReturnItem(false)
                                        .flatMap(PhoneFormMapper(this))
                                        .observeOn(main),
                                    PhoneFormLoadingHook(this),
                                ),
                                ContactLoadingAction(this, 0),
                            ).subscribe(
                                PhoneFormResultConsumer(this),
                                PhoneFormErrorConsumer(this),
                            )
                        } else {
                            // adId must be a numeric string. toInt throws otherwise.
                            val idAdInt = adId.toInt()
                            var nOriginView = originView
                            // termsFee is lateinit and may never be set. When it is set, the
                            // origin is replaced by a variant carrying the fee total: AdsFirst for
                            // a logged user, AdsSecond otherwise. An origin without ads
                            // contributes an empty list.
                            if (::termsFee.isInitialized) {
                                val viewWithAds = originView as? ContactOriginViewWithAds
                                nOriginView = if (getLoggedUserUseCase() != null) {
                                    OriginView.OriginViewAdsFirst(
                                        viewWithAds?.getAds() ?: emptyList(),
                                        termsFee.totalAmount,
                                    )
                                } else {
                                    OriginView.OriginViewAdsSecond(
                                        viewWithAds?.getAds() ?: emptyList(),
                                        termsFee.totalAmount,
                                    )
                                }
                            }
                            // Without termsFee this passes the untouched originView and an empty
                            // fee message.
                            navigator.navigateToContact(idAdInt, nOriginView, getFeeMessage())
                        }
                    }

                    is ExtraEquipmentState.MessageSelected -> {
                        val message = it.message
                        val viewWithAds = originView as? ContactOriginViewWithAds

                        // The fee total is tracked when termsFee is set. Otherwise the default
                        // origin is tracked with 0f.
                        if (::termsFee.isInitialized) {
                            tracker.trackContactMessage(
                                OriginView.OriginViewWithFee(viewWithAds?.getAds(), termsFee.totalAmount),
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

                        // Tracking has already happened, so it is recorded even if sending fails.
                        disposables += sendContactRequestFromIdAdInteractor.send(
                            adId.toInt(),
                            message.text,
                        ).observeOn(main).subscribe(
                            SendMessageCompleteAction(0, this),
                            SendMessageErrorConsumer(this),
                        )
                    }

                    ExtraEquipmentState.ChatClicked -> {
                        tracker.analytics.track(ContactTracker())
                        loadAdDetail()
                    }
                }
            },
            ErrorConsumer.instance,
        )
    }

    fun loadAdDetail() {
        // Loading is shown first. Without a logged user the generic error follows at once and
        // nothing is fetched.
        view.showLoading()
        getLoggedUserUseCase()?.let { user ->
            disposables += getAdDetailUseCase.getAdDetail(adId, false).observeOn(main)
                .subscribe(
                    Consumer<AdDetail> {
                        // The contact origin is recorded before the conversation opens.
                        tracker.setContactOriginView(originView)
                        conversationNavigator.openConversation(user, it)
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

    /**
     * Returns an empty string when termsFee was never set. A downPayment of exactly 0f selects the
     * no-entry text, which takes only the monthly fee and the installments.
     */
    fun getFeeMessage(): String {
        return if (::termsFee.isInitialized) {
            if (termsFee.downPayment == 0f) {
                resources.getString(
                    R.string.response_0_professional_finncanced_dialog_predefined_answer_fee_no_entry,
                    termsFee.monthlyFee.formatToCurrency(),
                    termsFee.installments.toString(),
                )
            } else {
                resources.getString(
                    R.string.response_0_professional_finncanced_dialog_predefined_answer_fee,
                    termsFee.monthlyFee.formatToCurrency(),
                    termsFee.installments.toString(),
                    termsFee.downPayment.toString(),
                )
            }
        } else {
            ""
        }
    }

    internal class ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Errors from the event stream are rethrown rather than shown to the user.
            throw t
        }

        companion object {
            internal val instance = ErrorConsumer()
        }
    }
}
