/*
 * Bundles unrelated single-argument callbacks into one Function1 type. The constructor captures a
 * target and a case index, and each invoke casts both the argument and the target to the types its
 * case expects before acting on them. Most cases run for a side effect, while cases 7 and 9 build
 * and return a new value. If the index does not match the target or argument types, the call fails
 * with a ClassCastException when it is invoked, not when it is constructed.
 */
package contact

import adlist.AdListFragment
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.LifecycleOwner
import app.account.compose.FilterValue
import app.listing.ShopItem
import app.schedule.DealerSelectAction
import app.schedule.DealerSelectFragment
import com.fenlelia.motor.calvovia.ui.PlateNumberActivity
import com.fenlelia.motor.mobilityServices.ui.search.AddressSearchActivity
import dealertracking.DealerSelectedEvent
import domain.ContactOutcome
import favorites.FavoriteIdsRelay
import screen.ScreenLifecycleHost
import search.home.SearchHomeState
import userdata.PushNotificationsSettings
import userdata.SegmentedAdsConsent
import usersettings.PushNotificationsSettingsMapper

// Runs one of several callbacks on the captured target, selected by caseIndex.
class ContactCallback(
    private val target: Any,
    private val caseIndex: Int,
) : Function1<Any, Any> {
    /**
     * Any index outside 0..9, negatives included, falls to the else branch, which expects a String
     * argument and a Function1 target.
     */
    override fun invoke(p1: Any): Any = when (caseIndex) {
        0 -> {
            val outcome = p1 as ContactOutcome
            (target as ContactDelegate).dispatch(ContactEvent.NavigateToSupport)
            Unit
        }
        1 -> {
            val keyboardActionScope = p1 as KeyboardActionScope
            val focusManager = target as FocusManager
            // Passing false makes this a non-forced clear of the current focus.
            focusManager.clearFocus(false)
        }
        2 -> {
            val favoriteIds = p1 as List<String>
            val relay = target as FavoriteIdsRelay
            relay.favoriteIds.update(favoriteIds)
            Unit
        }
        3 -> {
            val adIds = p1 as List<String>
            val fragment = target as AdListFragment
            fragment.viewModel.adIds.addAll(adIds)
            Unit
        }
        4 -> {
            val shopItem = p1 as ShopItem
            val companion = DealerSelectFragment.Companion
            val dealerSearchViewModel = (target as DealerSelectFragment).viewModel
            val filter = DealerSelectAction.FulfillmentDealerFilter(
                postalCode = shopItem.contractId,
                locality = shopItem.title,
                streetName = shopItem.address,
                provinceCode = shopItem.city
            )
            // The filter is published to the view model's actions before the dealer-selected event
            // is tracked.
            dealerSearchViewModel.actions.publish(filter)
            val tracker = dealerSearchViewModel.tracker
            tracker.eventTracker.track(DealerSelectedEvent)
            Unit
        }
        5 -> {
            val query = p1 as String
            val addressSearchViewModel = (target as AddressSearchActivity).viewModel
            addressSearchViewModel.onSearchTextChanged(query)
            Unit
        }
        6 -> {
            val owner = p1 as LifecycleOwner
            val lifecycleObserverImpl = (target as ScreenLifecycleHost).lifecycleObserver
            val lifecycle = owner.lifecycle
            // Registers the host's observer on the owner's lifecycle, so it receives that owner's
            // lifecycle events.
            lifecycle.addObserver(lifecycleObserverImpl)
        }
        7 -> {
            val rtoState = p1 as SearchHomeState
            val provinces = rtoState.provinces
            val list = target as List<FilterValue>
            // The selected values keep the list order: values [A selected, B, C selected] give
            // selectedValues [A, C].
            val selected = ArrayList<FilterValue>()
            for (obj in list) {
                if (obj.isSelected) {
                    selected.add(obj)
                }
            }
            // Returns a copied state and leaves rtoState unchanged; the whole target list becomes
            // the province values.
            rtoState.copy(provinces = provinces.copy(values = list, selectedValues = selected))
        }
        8 -> {
            val completed = p1 as Boolean
            val defaultId = PlateNumberActivity.DEFAULT_ID
            val plateNumberViewModel = (target as PlateNumberActivity).viewModel
            plateNumberViewModel.onPlateNumberCompleted(completed)
            Unit
        }
        9 -> {
            val spec = p1 as Map<String, Any?>
            val mapper = target as PushNotificationsSettingsMapper
            val notificationsEnabled = mapper.notificationPermission.isGranted()
            // A key that is missing or null gives false, and a value that is not a Boolean throws.
            // segmented_ads is Granted only when its value equals true, so a missing key means
            // Denied. For example, {"portal_announcements": true} yields portalAnnouncements true
            // and every other flag false, while notificationsEnabled comes from the permission
            // check.
            PushNotificationsSettings(
                portalAnnouncements = spec["portal_announcements"] as Boolean? ?: false,
                externalServicesOffers = spec["external_services_offers"] as Boolean? ?: false,
                segmentedAds = if (spec["segmented_ads"] == true) SegmentedAdsConsent.Granted else SegmentedAdsConsent.Denied,
                notificationsEnabled = notificationsEnabled,
                financialServices = spec["financial_services"] as Boolean? ?: false,
                whatsAppCommunications = spec["whatsapp_communications_C2B"] as Boolean? ?: false,
            )
        }
        else -> {
            val name = p1 as String
            (target as Function1<String, Any>).invoke(name)
            Unit
        }
    }
}
