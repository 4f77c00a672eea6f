package ad.detail.ui

import android.content.res.Resources
import app.analytics.leads.ContactTracker
import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.ProfessionalSellerView
import detailscreen.DialerNavigator
import intents.IntentHelper
import io.reactivex.rxjava3.core.Scheduler
import navigation.Navigator
import phonecontact.RequestPhoneContactInteractor
import tracking.Tracker
import usecase.GetDealerInfoUseCase

/** What the dealer block builds its presenter from; Koin gives it the block as [view]. */
class ProfessionalSellerDependencies(
    val view: ProfessionalSellerView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getDealerInfoUseCase: GetDealerInfoUseCase,
    val requestPhoneContactInteractor: RequestPhoneContactInteractor,
    val contactTracker: ContactTracker,
    val intentHelper: IntentHelper,
    val navigator: Navigator,
    val dialerNavigator: DialerNavigator,
    val tracker: Tracker,
    val resources: Resources,
    val main: Scheduler,
)
