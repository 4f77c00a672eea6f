/*
 * Packs eight callbacks into one Function1, chosen by the integer kind fixed at construction. Each
 * branch casts the captured target and the call argument to the types it expects, so a wrong
 * pairing throws ClassCastException on the first call. The branches show an ad info dialog, open a
 * detail screen, match a selection key, configure Koin, forward a UI action, clear focus, dispose
 * a handle, or store a user id. Every branch yields Unit except kind 2, which yields a Boolean.
 */
package app.pricedrop

import account.UserAccount
import actions.UiAction
import adinfo.AdInfo
import adinfo.AdInfoDialog
import alerts.alertsModule
import analytics.analyticsModule
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import auth.authModule
import brand.currentBrand
import chat.chatModule
import coches.net.CochesApplication
import coches.net.superoffer.SuperOfferActivity
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import consent.consentModule
import core.coreModules
import data.dataModules
import dealers.dealersModule
import deeplinks.deeplinksModule
import detail.DetailParams
import detail.detailModule
import experiments.experimentsModule
import favorites.favoritesModule
import filters.filtersModule
import financing.financingModule
import home.homeModule
import identity.IdentityManager
import images.imagesModule
import insurance.insuranceModule
import kotlinx.coroutines.DisposableHandle
import listing.listingModule
import listing.listingModules
import location.locationModule
import login.loginModule
import maps.mapsModule
import messaging.messagingModules
import navigation.Navigator
import network.networkModule
import offers.offersModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import payments.paymentsModule
import profile.profileModule
import publish.publishFormModule
import publish.publishModule
import push.pushModule
import remoteconfig.remoteConfigModule
import reports.reportsModule
import results.resultsModules
import reviews.reviewsModule
import saitama.SaitamaModuleDeclaration
import screens.ScreenFactory
import selection.SelectableItem
import selection.SelectionKey
import settings.settingsModule
import share.shareModule
import storage.storageModule
import tracking.TrackingTarget
import valuation.valuationModule

// One Function1 that runs the callback selected by [kind] against the captured [target].
class SwitchFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The ad id arrives as a string and is parsed with toInt below, so a non-numeric
                // id throws NumberFormatException.
                val adId = p1 as String
                val activity = target as SuperOfferActivity;
                val tag = "TAG"
                val fm = activity.supportFragmentManager

                // The fixed tag keeps dialogs from stacking: if a fragment with this tag already
                // exists, the call does nothing and no impression is tracked.
                if (fm.findFragmentByTag(tag) == null) {
                    // The impression is tracked once per dialog actually shown, before the ad is
                    // looked up.
                    activity.offerViewModel().impressionTracker.track()
                    val viewModel = activity.offerViewModel()
                    // The ad is found from the activity's ads by the parsed id, and the dialog
                    // marks it as new when its tracking target is TrackingTarget.New.
                    viewModel.getAdBy(activity.ads, adId.toInt()).let { ad ->
                        AdInfoDialog(
                            AdInfo(
                                ad.id,
                                ad.subtitle,
                                ad.details,
                                ad.trackingTarget is TrackingTarget.New,
                                ad.title,
                                ad.rating,
                            ),
                        ).show(fm, tag)
                    }
                }
                Unit
            }

            1 -> {
                val params = p1 as DetailParams
                // Builds a detail screen from the params and hands it to the captured Navigator.
                val screen = ScreenFactory(params, 2)
                (target as Navigator).navigate(screen)
                Unit
            }

            2 -> {
                val current = p1 as SelectableItem
                // Acts as a predicate: it is true only when the item's key equals the captured
                // SelectionKey.
                current.key == target as SelectionKey
            }

            3 -> {
                val koinApp = p1 as KoinApplication
                val app = target as CochesApplication

                // Sets the application as the Android context first, then loads one combined list
                // of modules.
                with(koinApp) {
                    androidContext(app)
                    // Module lists are joined with +, and one inline module built from a
                    // SaitamaModuleDeclaration sits in the middle, carrying the app, its site and
                    // the production environment.
                    modules(coreModules + networkModule + dataModules + analyticsModule + remoteConfigModule + listingModule + favoritesModule + alertsModule + loginModule + profileModule + detailModule + messagingModules + publishModule + publishFormModule + financingModule + valuationModule + dealersModule + listingModules + homeModule + filtersModule + pushModule + reportsModule + resultsModules + settingsModule + authModule + reviewsModule + insuranceModule + chatModule + mapsModule + imagesModule + module(
                        moduleDeclaration = SaitamaModuleDeclaration(
                            app,
                            when (currentBrand.ordinal) {
                                // Brand ordinal 0 maps to Site.COCHESNET and 1 to Site.MOTOSNET.
                                // Any other ordinal throws NoWhenBranchMatchedException during
                                // startup, so a new brand needs a branch here.
                                0 -> Site.COCHESNET
                                1 -> Site.MOTOSNET
                                else -> throw NoWhenBranchMatchedException()
                            },
                            Environment.PRODUCTION,
                            1,
                        ),
                    ) + experimentsModule + consentModule + deeplinksModule + shareModule + offersModule + storageModule + locationModule + paymentsModule)
                }
                Unit
            }

            4 -> {
                // The cast is unchecked because of generic erasure, so a function expecting
                // another type fails only when it is called.
                val listener = p1 as UiAction
                (target as Function1<UiAction, *>)(listener)
                Unit
            }

            5 -> {
                val demo = p1 as KeyboardActionScope
                val focusManager = target as FocusManager
                // On a keyboard action, drops focus through the captured FocusManager without
                // forcing it.
                focusManager.clearFocus(false)
            }

            6 -> {
                // Whether the Throwable is null or not, the captured handle is disposed.
                val it = p1 as Throwable?
                val handle = target as DisposableHandle
                handle.dispose()
            }

            else -> {
                // Any kind outside 0 to 6 lands here and copies the account's userId into the
                // IdentityManager's userIdStore.
                val email = p1 as UserAccount
                val firebaseToken = target as IdentityManager
                firebaseToken.userIdStore.userId = email.userId
            }
        }
    }
}
