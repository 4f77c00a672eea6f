/*
 * Builds objects for thirteen numbered definitions plus a fallback, choosing the branch from the
 * id fixed at construction, so one class serves as many factory functions. Most ids treat the
 * first argument as a Koin Scope for resolving collaborators and the second as a ParametersHolder,
 * which matches the Function2 shape of a Scope.(ParametersHolder) -> T definition. Ids 1 and 8
 * instead expect a String with a nullable Entry, and an Int with a nullable coroutine context
 * element. Each call constructs a new result; whether that result is shared is not decided here.
 */
package app.di.definitions

import activityscope.ActivityProvider
import ad.detail.AdDetailItemsMapper
import admapping.ExpertOpinionFeatureFlag
import admapping.PriceMapper
import admapping.VisualCuesMapper
import app.ads2.AdDetailRepository
import adtype.AdTypeConfig
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import auth.AuthRepository
import authheader.AuthHeaderProvider
import com.fenlelia.motor.talrador.TalraDorService
import com.oblera.formrepository.form.FormDiskRepository
import comparator.ComparatorStore
import app.comparator.ComparatorIdHolder
import dealer.DealerPhoneUseCase
import dealer.phone.DealerContext
import detail.NewsTracker
import entries.Entry
import events.EventDispatcher
import app.events.FeatureFlagRunner
import flags.MyAdFeatureFlag
import flags.MyAdsNamingFeatureFlag
import flags.SmsEditFormFeatureFlag
import kotlin.coroutines.CoroutineContext
import login.LoginUseCase
import loginstatus.LoginStatusProvider
import messaging.MessagingConfig
import ui.navigation.AdNavigator
import offerdata.AdIdHolder
import app.talrador.AdIdEventObserver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import photos.PhotoDataSource
import photoupload.StoredImageProvider
import retrofit2.Retrofit
import settings.SettingsRepository
import storage.LocalStore
import token.AuthTokenStore
import app.analytics.leads.ContactTracker

// One instance per definition; id selects which one it builds.
class DependencyDefinitions(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Any id outside 0 through 12, including a negative one, falls to the else branch and builds a
     * SettingsRepository, so a wrong id yields that object instead of an error.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        0 -> {
            val scope = first as Scope
            // The parameters are unused here, but the cast still throws if the second argument is
            // null or not a ParametersHolder; the same holds in every branch that casts without
            // keeping the value.
            second as ParametersHolder
            DealerContext(
                scope.get<DealerPhoneUseCase>(),
                scope.get<NewsTracker>(),
                scope.get<ContactTracker>(),
            )
        }

        1 -> {
            // Only checks argument types: the first must be a non-null String, the second may be
            // null or an Entry, and the result is always Unit.
            first as String
            second as Entry?
            Unit
        }

        2 -> {
            val scope = first as Scope
            second as ParametersHolder
            val featureFlagRunner = scope.get<FeatureFlagRunner>()

            // The flag gets this literal key and the runner resolved above, the same kind of
            // runner that id 11 calls isEnabled on.
            MyAdsNamingFeatureFlag(featureFlagRunner, "ff_android_naming_my_ads")
        }

        3 -> {
            val scope = first as Scope
            second as ParametersHolder
            // Throws ClassCastException if the scope's activity is not an AppCompatActivity, so
            // this definition can only be resolved where such an activity backs the scope.
            val activity = ActivityProvider.activity(scope) as AppCompatActivity

            AdNavigator(
                activity,
                scope.get<AuthRepository>(),
            )
        }

        4 -> {
            val scope = first as Scope
            second as ParametersHolder
            // Retrofit.create returns a new ApiService proxy on each call; the lookup fails unless
            // a Retrofit is registered under the APIMobile qualifier.
            scope.get<Retrofit>(named("APIMobile")).create(ApiService::class.java)
        }

        5 -> {
            val scope = first as Scope
            second as ParametersHolder
            AuthHeaderProvider(
                scope.get<AuthTokenStore>(),
            )
        }

        6 -> {
            val scope = first as Scope
            second as ParametersHolder
            LoginStatusProvider(
                scope.get<LoginUseCase>(),
            )
        }

        7 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            AdIdEventObserver(
                params.elementAt<AdIdHolder>(0, AdIdHolder::class)
                    .adId,

                scope.get<TalraDorService>(),
                scope.get<EventDispatcher>(),
            )
        }

        // Counts the elements of a coroutine context.
        8 -> {
            // Ignores the element, which may be null, and returns the running total plus one;
            // folding a three-element context from 0 gives 3.
            val count = first as Int
            second as CoroutineContext.Element?
            count + 1
        }

        9 -> {
            val scope = first as Scope
            second as ParametersHolder
            // AdTypeConfig.adType is read when the mapper is built, so a later change to it does
            // not reach an instance that already exists.
            AdDetailItemsMapper(
                scope.get<Resources>(),
                AdTypeConfig.adType,
                scope.get<PriceMapper>(),
                scope.get<VisualCuesMapper>(),
                scope.get<MyAdFeatureFlag>(),
                scope.get<ExpertOpinionFeatureFlag>(),
                scope.get<MessagingConfig>(),
            )
        }

        10 -> {
            val scope = first as Scope
            second as ParametersHolder
            StoredImageProvider(
                scope.get<AdDetailRepository>(),
                scope.get<PhotoDataSource>(),
                scope.get<Resources>(),
            )
        }

        11 -> {
            val scope = first as Scope
            second as ParametersHolder
            // The branch name follows the ad type's ordinal: 0 checks the SMS edit flag and gives
            // form_edit_ad_origin_sms when it is on, else form_edit_ad_origin; 1 gives
            // form_edit_ad; any other ordinal throws NoWhenBranchMatchedException, so a new ad
            // type needs a branch here.
            val formBranchName = when (AdTypeConfig.adType.ordinal) {
                0 -> {
                    val smsFeatureFlag = scope.get<SmsEditFormFeatureFlag>()
                    // The flag is evaluated through its own runner field, with the flag itself as
                    // the argument.
                    val isNewFlowFeatureEnabled = smsFeatureFlag.runner.isEnabled(smsFeatureFlag)
                    if (isNewFlowFeatureEnabled) "form_edit_ad_origin_sms" else "form_edit_ad_origin"
                }
                1 -> "form_edit_ad"
                else -> throw NoWhenBranchMatchedException()
            }
            // The store name and the trailing "1" are fixed; only the branch name varies with the
            // ad type and the flag.
            FormDiskRepository(
                scope.androidContext(),
                "motosnet-edition-ad",
                formBranchName,
                "1",
            )
        }

        12 -> {
            val scope = first as Scope
            second as ParametersHolder
            ComparatorIdHolder(
                scope.get<ComparatorStore>(),
            )
        }

        else -> {
            val scope = first as Scope
            second as ParametersHolder
            // Fallback for every unmatched id.
            SettingsRepository(
                scope.get<LocalStore>(),
            )
        }
    }
}
