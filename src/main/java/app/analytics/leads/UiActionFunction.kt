/*
 * Runs one of several UI actions on target, chosen by kind when invoked with no arguments. Some
 * branches only act and then return Unit. Others return a value: Koin parameters, a dealer list or
 * a descriptor array. A target of the wrong type for its kind throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics.leads

import ad.detail.AdDetailWithToolbarFragment
import ad.detail.DetailEvents
import androidx.fragment.app.FragmentActivity
import app.di.ModuleDependencies
import app.filter.state.Action
import app.filter.state.MessageType
import app.home.HomeFragment
import app.schedule.ProfessionalStockFragment
import app.stations.ActionDispatcher
import app.ui.checkout.ConfirmationDialog
import coches.net.R
import coches.net.detail.reservation.ui.CompleteDataReservationActivity
import coches.net.detail.screen.SimilarAdsScreen
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailFragment
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray
import logging.DebugLog
import offer.OfferIdArgument
import org.koin.core.parameter.parametersOf

internal class UiActionFunction(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    /**
     * Branches that return early yield their value, and all others fall through to return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val email = target as String
                DebugLog.log("Contact to $email saved")
            }

            1 -> {
                val fragment = target as StationDetailFragment
                // Koin hands these parameters out by position, so station location must stay first
                // and location second.
                return parametersOf(fragment.stationLocation, fragment.location)
            }

            2 -> {
                val activity = target as StationsListActivity
                val viewModel = activity.viewModel
                viewModel.refresh()
            }

            3 -> {
                val fragment = target as ProfessionalStockFragment
                // If callbacks is null the call is skipped and nothing happens.
                fragment.callbacks?.onAction()
            }

            4 -> {
                val fragment = target as AdDetailWithToolbarFragment
                val viewModel = fragment.viewModel
                // The tracking call runs before the refresh is dispatched to the view.
                viewModel.tracker.events.track(ModuleDependencies)
                viewModel.view.dispatch(DetailEvents.Refresh)
            }

            5 -> {
                val fragment = target as HomeFragment
                val viewModel = fragment.viewModel
                // The message text comes from the login_success string resource, shown with
                // SUCCESS type.
                val action = Action(
                    type = MessageType.SUCCESS,
                    message = fragment.getString(R.string.login_success),
                )
                viewModel.showMessage(action)
            }

            6 -> {
                val activity = target as NextSelectDealerMapActivity
                // Extras or the array can be null, and then error throws IllegalStateException.
                // Elements that are not OfferIdArgument are dropped, so an array with none of them
                // yields an empty list, not an error.
                val dealers = activity.intent.extras?.getParcelableArray("extra:dealers")
                return dealers?.mapNotNull { it as? OfferIdArgument } ?: error("Empty available dealers list")
            }

            7 -> {
                val activity = target as ImagePickerActivity
                activity.finish()
            }

            8 -> {
                val checkoutActivity = target as CompleteDataReservationActivity
                // hostActivity must be a FragmentActivity, or the cast throws.
                val fragmentManager = (checkoutActivity.hostActivity as FragmentActivity).supportFragmentManager
                // Checking the tag first keeps a second confirmation dialog from stacking on one
                // already shown under "TAG".
                if (fragmentManager.findFragmentByTag("TAG") == null) {
                    val checkoutToBookingActionDispatcher = ActionDispatcher(checkoutActivity, 6)
                    val confirmationPrompt = checkoutActivity.confirmationPrompt
                    ConfirmationDialog(checkoutToBookingActionDispatcher, confirmationPrompt)
                        .show(fragmentManager, "TAG")
                }
            }

            9 -> {
                // Descriptors of the generated serializer's type parameters
                val descriptor = target as PluginGeneratedSerialDescriptor
                // Without a generated serializer the safe calls give null, and that null list is
                // still passed to compactArray, which accepts a nullable receiver.
                val serializer = descriptor.generatedSerializer
                return serializer?.typeParametersSerializers()
                    ?.map(KSerializer<*>::descriptor)
                    .compactArray()
            }

            else -> {
                // Every kind not matched above, negatives included, treats target as a
                // SimilarAdsScreen and wraps it as a single Koin parameter.
                val screen = target as SimilarAdsScreen
                return parametersOf(screen)
            }
        }
        return Unit
    }
}
