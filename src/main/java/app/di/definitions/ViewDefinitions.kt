/*
 * Builds view-layer collaborators for ids 0 through 10 plus a fallback, choosing the branch from
 * the constructor id. Every branch casts the first argument to Scope and the second to
 * ParametersHolder, but only id 6 reads a parameter itself. Ids 5 and 6 use ActivityProvider with
 * the scope, and id 1 delegates to SaitamaAdvertisingModule. Id 6 also needs the scope's activity
 * intent to carry an InstantOfferInfo extra, so it can only be resolved while that extra is
 * present.
 */
package app.di.definitions

import activityscope.ActivityProvider
import admapping.ContactDefaults
import admapping.ContactLogger
import analytics.AnalyticsEventTracker
import authconfig.AuthConfig
import adedit.form.AuthService
import chat.ChatService
import chatapi.ChatApi
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.talrador.TalraDorService
import comparator.ComparatorCache
import comparator.ComparatorRepository
import consent.AdvertisingConsent
import contactdialog.ContactDialogProvider
import contact.ContactDelegate
import contactsource.ContactSource
import dealercache.DealerIdCache
import app.detail.GetAdDetailUseCase
import eventbus.EventBusTracker
import events.EventDispatcher
import app.events.FeatureFlagRunner
import flags.DataDogFeatureFlag
import kotlinx.coroutines.Dispatchers
import listing.ListingMapper
import messages.GetMessageTemplatesUseCase
import messages.GetPredefinedMessagesUseCase
import messages.MessageDraftRepository
import messages.SendMessageUseCase
import offerdata.InstantOfferInfo
import offerflow.ZipCodeArgs
import app.talrador.ZipCodeObserver
import offerinfo.OfferInfoSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentRepository
import photoupload.PhotoUploader
import app.analytics.leads.ContactTracker
import app.user.usecase.IsUserLoggedUseCase

// One instance per definition; id selects which one it builds.
class ViewDefinitions(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        0 -> {
            val scope = first as Scope
            second as ParametersHolder
            // Resources come from the Android context here, while DependencyDefinitions id 9
            // resolves them with scope.get; Dispatchers.IO is passed explicitly as the final
            // argument.
            val resources = scope.androidContext().resources
            ContactDelegate(
                resources,
                scope.get<ContactSource>(),
                scope.get<IsUserLoggedUseCase>(),
                scope.get<ContactDefaults>(),
                scope.get<AdvertisingConsent>(),
                scope.get<ListingMapper>(),
                scope.get<GetPredefinedMessagesUseCase>(),
                scope.get<GetMessageTemplatesUseCase>(),
                scope.get<SendMessageUseCase>(),
                scope.get<MessageDraftRepository>(),
                scope.get<GetAdDetailUseCase>(),
                scope.get<ContactTracker>(),
                scope.get<ContactLogger>(),
                Dispatchers.IO,
            )
        }

        1 -> {
            // Scope and parameters go straight to the advertising module, and a null or mistyped
            // argument throws at these casts.
            SaitamaAdvertisingModule.provideAdvertisingConsent(first as Scope, second as ParametersHolder)
        }

        2 -> {
            val scope = first as Scope
            second as ParametersHolder
            val runner = scope.get<FeatureFlagRunner>()
            // The flag is tied to this literal key and to the runner resolved just above.
            DataDogFeatureFlag(runner, "ff_android_data_dog")
        }

        3 -> {
            first as Scope
            second as ParametersHolder
            // Needs nothing from the scope, and each call of this factory constructs a new cache.
            DealerIdCache()
        }

        4 -> {
            val scope = first as Scope
            second as ParametersHolder
            val chatApi = scope.get<ChatApi>()
            ChatService(chatApi)
        }

        5 -> {
            val scope = first as Scope
            second as ParametersHolder
            // The activity is passed without a cast, so any activity type is accepted, unlike the
            // AppCompatActivity branches elsewhere.
            ContactDialogProvider(ActivityProvider.activity(scope))
        }

        6 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            // Parameter 0 must be the ZipCodeArgs; it is read before the intent, so a missing
            // parameter fails first.
            val parameters = params.elementAt<ZipCodeArgs>(0, ZipCodeArgs::class)
            val extras = ActivityProvider.activity(scope).intent.extras
            // Throws IllegalStateException when the intent has no extras, lacks extra:info, or
            // holds a value that is not an InstantOfferInfo, because the as? cast turns a wrong
            // type into null.
            val element = extras?.get("extra:info") as? InstantOfferInfo
                ?: throw IllegalStateException("Extra extra:info not found")

            ZipCodeObserver(
                element,
                parameters,
                scope.get<EventDispatcher>(),
                scope.get<OfferInfoSource>(),
                scope.get<TalraDorService>(),
                fr.a_2.a(),
            )
        }

        7 -> {
            val scope = first as Scope
            second as ParametersHolder
            AnalyticsEventTracker(scope.get<EventDispatcher>())
        }

        8 -> {
            val scope = first as Scope
            second as ParametersHolder
            PhotoUploader(scope.get<PaymentRepository>())
        }

        9 -> {
            val scope = first as Scope
            second as ParametersHolder
            AuthService(scope.get<AuthConfig>())
        }

        10 -> {
            val scope = first as Scope
            second as ParametersHolder
            ComparatorRepository(scope.get<ComparatorCache>())
        }

        else -> {
            val scope = first as Scope
            second as ParametersHolder
            // Any id outside 0 through 10 builds an EventBusTracker.
            EventBusTracker(
                scope.get<EventDispatcher>(),
            )
        }
    }
}
