/*
 * Zero-argument screen actions, with kind choosing which one runs on target. Every branch casts
 * target to the type it expects and returns Unit, except kind 1, which returns the result of
 * tt.b_2.a. Kind 0 starts station loading and logs a filter click. Kind 2 saves a car search
 * filter, opens a deep link in another app's package and closes the screen. Kinds 3 and 6 finish
 * their activities. Any kind above 7 closes a scope and the instances tied to it.
 */
package app.stations

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import coches.net.detail.reservation.ui.CompleteDataReservationActivity
import coches.net.superoffer.SuperOfferActivity
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity
import app.analytics.station.StationsFiltersClickedEvent
import app.navigation2.DeepLinks
import app.form.model.SearchFilter
import app.form.model.VehicleType
import app.observer.ObserverHost
import app.schedule.ProfessionalStockFragment
import station.StationType
import app.tracking.PageType
import kotlinx.coroutines.launch

class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val receiver = target
        when (kind) {
            0 -> {
                val viewModel = (receiver as StationsListActivity).viewModel
                viewModel.viewModelScope.launch {
                    // launch does not block, so the analytics event below is dispatched before the
                    // coroutine finishes.
                    loadStations(viewModel)
                }
                // valueOf throws IllegalArgumentException when currentType.id is not the exact
                // name of a StationType constant.
                val event = StationsFiltersClickedEvent(StationType.valueOf(viewModel.currentType.id), PageType.LIST)
                viewModel.eventDispatcher.dispatch(event)
                return Unit
            }
            1 -> {
                // The contract id and the fragment are passed in that order as the two varargs.
                val args = arrayOfNulls<Any>(2)
                val fragment = receiver as ProfessionalStockFragment
                args[0] = fragment.contractId
                args[1] = fragment
                return tt.b_2.a(*args)
            }
            2 -> {
                val activity = receiver as SuperOfferActivity
                val viewModel = activity.viewModel
                val filter = SearchFilter(offerTypeIds = listOf("3"))
                val vehicleType = VehicleType.CAR
                // The filter is saved before the activity starts and before this screen finishes.
                viewModel.searchRepository.save(filter, vehicleType)
                val value = activity.navigator
                val intent = Intent("android.intent.action.VIEW")
                intent.flags = 268435456
                // setPackage limits the intent to that one app. If it is not installed,
                // startActivity throws ActivityNotFoundException and finish is never reached.
                intent.setPackage("motos.net")
                intent.data = Uri.parse(DeepLinks.motosUri.toString())
                value.context.startActivity(intent)
                activity.finish()
                return Unit
            }
            3 -> {
                (receiver as ReservationLegalActivity).finish()
                return Unit
            }
            4 -> {
                (receiver as ImagePickerActivity).openAppSettings()
                return Unit
            }
            5 -> {
                (receiver as g3.A_2).k()
                return Unit
            }
            6 -> {
                (receiver as CompleteDataReservationActivity).finish()
                return Unit
            }
            7 -> {
                (receiver as ObserverHost).I0().F2()
                return Unit
            }
            else -> {
                // Closes the scope: runs its callbacks, drops its scoped instances and unregisters it.
                val scope = receiver as wt.a_2
                val koin = scope.d
                val logger = koin.c
                val scopeId = scope.b
                logger.a("|- (-) Scope - id:'$scopeId'")
                val callbacks = scope.g
                val iterator = callbacks.iterator()
                // Every callback runs once in iteration order, and the list is cleared only after
                // all of them have run.
                while (iterator.hasNext()) {
                    iterator.next().a()
                }
                callbacks.clear()
                scope.f = null
                scope.i = true
                val registry = koin.a
                val instanceRegistry = registry.a.b
                // Only registry values of this type are visited. For each one, its onClose
                // callback, if set, gets the instance kept under this scope id, which is null when
                // none was made, and that entry is then removed.
                val factories = instanceRegistry.b.values.filterIsInstance<pt.e_2>()
                for (factory in factories) {
                    val definitionCallbacks = factory.a.g
                    val instances = factory.b
                    val onClose = definitionCallbacks.a
                    if (onClose != null) {
                        onClose.invoke(instances[scopeId])
                    }
                    instances.remove(scopeId)
                }
                // Last, the scope id is dropped from the registry's map.
                registry.c.remove(scopeId)
                return Unit
            }
        }
    }

    private fun loadStations(viewModel: StationsListViewModel) {
    }
}
