/*
 * Runs one of thirteen fixed actions, chosen by id, against the object held in fragment. The
 * object is cast to the type that id expects, and a mismatch throws ClassCastException. Ids 3, 4,
 * 6 and 9 return Koin parameter holders, and id 7 returns a serial descriptor. Every other id
 * performs side effects and returns Unit. Any id outside 0 to 11 takes the consent branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import actions.DescriptorBuilderAction
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.filter.presentation.FilterEvent
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import appointment.AppointmentFragment
import coches.net.detail.reservation.ui.ValidationEmailActivity
import coches.net.detail.screen.CalculatorScreen
import coches.net.filter.ComposeFilterActivity
import com.fenlelia.motor.calvovia.ui.PlateNumberActivity
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import consent.ConsentFragment
import ad.detail.ui.DialogFragmentBase
import valvalix.ValvaLix
import home.analytics.AlertsEvent
import home.presenters.AlertsFlow
import home.presenters.HomeViewModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import navigation.ActivityBackFragment
import org.koin.core.parameter.parametersOf

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ClickAction(
    val fragment: Any,
    val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // The selection is cleared before updateComparatorIds runs, so the update sees an
            // empty selection.
            0 -> {
                val viewModel = (fragment as NewsFilter).viewModel
                viewModel.comparator.selection.clear()
                viewModel.updateComparatorIds()
                Unit
            }
            // Non-empty information is tracked, then InformationSent is sent. Otherwise Close is
            // sent. trySend does not suspend, and its failure result is ignored.
            1 -> {
                val viewModel = (fragment as ComposeFilterActivity).viewModel
                val information = viewModel.information
                val effects = viewModel.effects
                if (information.isNotEmpty()) {
                    viewModel.tracker.trackInformation(information)
                    effects.trySend(FilterEvent.InformationSent)
                } else {
                    effects.trySend(FilterEvent.Close)
                }
                Unit
            }
            // The modal is set as shown before the viewed event is dispatched.
            2 -> {
                (fragment as StandaloneTalraDorActivity).viewModel.apply {
                    setModal(true)
                    eventDispatcher.dispatch(TalraDorModalViewed(null, TipsType.SUGGEST_PUBLISH))
                }
                Unit
            }
            // The arguments are passed by position as Koin injection parameters: view model first,
            // then the fragment.
            3 -> {
                val appointment = fragment as AppointmentFragment
                parametersOf(appointment.viewModel, appointment)
            }
            4 -> {
                val valvaLix = fragment as ValvaLix
                parametersOf(valvaLix, valvaLix.pictures)
            }
            5 -> {
                (fragment as HomeViewModel).router.apply {
                    tracker.dispatcher.dispatch(AlertsEvent("alerts"))
                    navigate(AlertsFlow.Alerts)
                }
                Unit
            }
            6 -> {
                val activity = fragment as PlateNumberActivity
                parametersOf(activity.viewModel, activity.router)
            }
            7 -> {
                // Polymorphic descriptor bound to the serializer's base class
                val serializer = fragment as PolymorphicSerializer<*>
                // The builder action with mode 4 supplies the descriptor's elements. The name and
                // the OPEN kind mark it as an open polymorphic descriptor.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = DescriptorBuilderAction(serializer, 4)
                )
                descriptor.withContext(serializer.baseClass)
            }
            8 -> {
                (fragment as ValidationEmailActivity).finish()
                Unit
            }
            9 -> {
                parametersOf(fragment as CalculatorScreen)
            }
            // Opens a fixed document address with ACTION_VIEW, then dismisses the dialog. If no
            // app can handle the intent, startActivity throws before dismiss runs.
            10 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://files.example/documents/transaction/terms.pdf")
                )
                (fragment as DialogFragmentBase).apply {
                    startActivity(intent)
                    dismiss()
                }
                Unit
            }
            11 -> {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
                val navigator = (fragment as ActivityBackFragment).userNavigator
                navigator.activity.supportFragmentManager
                    .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                Unit
            }
            else -> {
                (fragment as ConsentFragment).viewModel.startRegister()
                Unit
            }
        }
    }
}
