package addetail

import android.content.res.Resources
import app.actions2.ConversationNavigator
import app.detail.GetAdDetailUseCase
import app.domain.models.LoggedUserAgent
import contactdomain.SendContactRequestFromIdAdInteractor
import contactdomain.ShouldShowRequestPhoneFormUseCase
import contactui.ContactView
import featureflags.MessagingFeatureFlag
import interactors.RequestPhoneContactInteractor
import intents.IntentHelper
import io.reactivex.rxjava3.core.Scheduler
import messages.GetPredefinedMessagesUseCase
import navigation.ContactNavigator
import phonecontact.ContactPhoneView
import tracking.ContactTracker

/** What the phone button of the contact buttons builds its presenter from. */
class PhonePresenterFactory(
    val view: ContactPhoneView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val requestPhoneContactInteractor: RequestPhoneContactInteractor,
    val navigator: ContactNavigator,
    val intentHelper: IntentHelper,
    val tracker: ContactTracker,
    val uiScheduler: Scheduler,
)

/** What the message buttons of the contact buttons build their presenter from. */
internal class MessagePresenterFactory(
    val view: ContactView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getPredefinedMessagesUseCase: GetPredefinedMessagesUseCase,
    val shouldShowRequestPhoneFormUseCase: ShouldShowRequestPhoneFormUseCase,
    val getLoggedUserUseCase: LoggedUserAgent,
    val sendContactRequestFromIdAdInteractor: SendContactRequestFromIdAdInteractor,
    val messagingFeatureFlag: MessagingFeatureFlag,
    val navigator: ContactNavigator,
    val conversationNavigator: ConversationNavigator,
    val tracker: ContactTracker,
    val resources: Resources,
    val uiScheduler: Scheduler,
)
