/*
 * Passes a callback value to one of seven owners chosen by kind, casting owner and value to the
 * types that branch needs and always returning Unit. The branches set a boolean state, track a
 * professional click, change the station map filter, report a selected filter id, confirm consent,
 * apply a sort order, or mark a saved search's filters as favorited.
 */
package app.ui.callbacks

import coches.net.savedsearches.views.SavedSearchesFragment
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import consent.AdevintaAnalyticsSetup
import consent.ScreenPresenter
import deeplink.FilterInitializer
import filterselection.SelectedFilter
import listing.ListingViewModel
import app.account.compose.SegmentedPickerModel
import professionallist.BookAdvancedEvent
import professionallist.BookAdvancedNotifier
import contact.AdFavoriteState
import app.form.model.OrderValue
import sorting.SortDialog
import state.MutableStateHolder
import station.StationFilter
import app.dispatch.StationMapViewModel
import tracking.ProfessionalClickEvent

class EventDispatcher(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (owner as MutableStateHolder<Boolean>).value = value as Boolean
                return Unit
            }
            1 -> {
                val event = value as BookAdvancedEvent.Success
                val notifier = (owner as BookAdvancedNotifier).tracker
                val listingId = event.listing.id
                val offerLabel = event.professional
                val professionalName = offerLabel.name
                val province = offerLabel.province
                // The tracked event combines the listing id with the professional's name and
                // province from the success event.
                val payload = ProfessionalClickEvent(listingId, professionalName, province)
                notifier.analytics.track(payload)
                return Unit
            }
            2 -> {
                val filter = value as SegmentedPickerModel
                val fragment = owner as StationMapFragment
                val vm = fragment.viewModel
                // The selection is stored on the view model first, because the filter built next
                // reads it back. Then the filter is saved, the change is announced and the
                // stations reload, in that order.
                vm.stationTypeSelected = filter
                val stationFilter = StationFilter.withStationType(vm.filterStore.state.current(), vm.stationTypeSelected)
                val updater = vm.filterUpdater
                updater.repository.save(stationFilter)
                vm.onFilterChanged()
                StationMapViewModel.reloadStations(vm, null, null, true, 11)
                return Unit
            }
            3 -> {
                val item = value as SelectedFilter
                (owner as FilterInitializer).listener.onFilterSelected(item.value.id)
                return Unit
            }
            4 -> {
                val input = value as AdevintaAnalyticsSetup
                // Consent is confirmed before logging. When the logger is null, nothing is logged.
                input.confirm()
                val analytics = (owner as ScreenPresenter).logger
                analytics?.debug("onConsentDefined | " + input.javaClass.simpleName)
                return Unit
            }
            5 -> {
                val value = value as OrderValue
                val fragment = owner as SortDialog
                (fragment.viewModelLazy.value as ListingViewModel).sortBy(value)
                fragment.dismiss()
                return Unit
            }
            else -> {
                val adId = value as String
                val fragment = (owner as SavedSearchesFragment).viewModel
                // The saved search's filters are looked up by id, wrapped in an added event, and
                // passed to the favorites manager together with the same id.
                val filters = fragment.getAlertFilters(adId)
                val event = AdFavoriteState.AdFavoriteAdded(filters)
                fragment.favoritesManager.update(event, adId, null)
                return Unit
            }
        }
    }
}
