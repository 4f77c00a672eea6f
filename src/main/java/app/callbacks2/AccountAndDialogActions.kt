/*
 * Each kind selects one action to run against target, and each branch casts target to the type
 * that branch needs, so a wrong pairing of kind and target throws ClassCastException. Results are
 * mixed. A branch may return a Retrofit resolved from a Koin scope, a parameter holder for
 * injection, Unit after a side effect, or a Boolean consent answer. Kinds 4 and 5 change StateFlow
 * values with compareAndSet retry loops before they do anything else.
 */
package app.callbacks2

import accounttracking.DeleteAccountTrackingEvent
import ad.analytics.CalvoViaModalClosed
import ad.analytics.AdWarningType
import calvovia.ui.CalvoViaFragment
import androidx.lifecycle.viewModelScope
import dialog.ConfirmationDialog
import coches.net.R as AppResources
import coches.net.detail.GalleryAdActivity
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.motor.account.R
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import consent.ConsentStatus
import coroutines.CoroutineLaunchers
import events.EventDispatcher
import retrofit2.Retrofit
import org.koin.core.parameter.parametersOf
import payment.PaymentFragment
import org.koin.core.qualifier.named
import app.reservation.GoToRapidPayNewFlowViewModel as GoToRapidPayViewModel
import app.reservation.ScreenState
import app.reservation.StartPaymentCoroutine
import app.alerts.ui.AlertsFragment
import org.koin.core.scope.Scope
import app.filter.ui2.ScreenActionLambda
import settings.ConsentCheck
import station.StationType

// Runs the action selected by kind against target.
class AccountAndDialogActions(@JvmField val target: Any, @JvmField val kind: Int) : kotlin.Function0<Any?> {
  /**
   * Kinds 0 to 7 have their own branches, and every other value, negative ones included, falls to
   * else, which needs a ConsentCheck target.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> {
    // The scope is asked for the Retrofit definition registered under the "APIMobile" qualifier,
    // and the untyped result is cast back to Retrofit.
    val qualifier = named("APIMobile")
    val kClass = Retrofit::class
    (target as Scope).get<Any>(kClass, qualifier, null) as Retrofit
  }
    1 -> {
  val companion = StationMapFragment.Companion
  val self = target as StationMapFragment
  // The fragment's station type becomes the only injection parameter.
  parametersOf(self.stationType as StationType)
}
    2 -> {
  val self = target as GalleryAdActivity
  val viewModel = self.viewModel
  // Koin parameters are positional, so the view model is index 0 and the activity is index 1.
  parametersOf(viewModel, self)
}
    3 -> {
  val self = target as CalvoViaFragment
  // The event goes out through uiProvider, which is cast to EventDispatcher and so must implement
  // it.
  val dispatcher = self.uiProvider as EventDispatcher
  dispatcher.dispatch(CalvoViaModalClosed(AdWarningType.NO_PICTURE_WARNING))
  Unit
}
    4 -> {
  val self = target as PaymentFragment
  val reservationId = self.reservationId
  val vm = self.viewModelDelegate.value as GoToRapidPayViewModel
  // Retries until the state update is applied atomically.
  do {
    val state = vm.uiState
    // The previous value is discarded, because the state becomes Loading whatever it held. The
    // loop only retries when a concurrent write lands between the read and the swap.
    val oldValue = state.value
  } while (!state.compareAndSet(oldValue, ScreenState.Loading))
  // Payment starts only after the state is Loading. Observers therefore see processing before
  // the coroutine runs.
  CoroutineLaunchers.launch(vm.viewModelScope, null, null, StartPaymentCoroutine(vm, reservationId, null), 3)
  Unit
}
    5 -> {
  val requestCode = ResetPwdActivity.requestCode
  val self = target as ResetPwdActivity
  val vm = self.viewModel
  // The password is read once, before any loop, so all three branches test this snapshot. For
  // example, "" gets change_pass_empty, "abc1234" (7 characters) gets e_pass_too_short, and
  // "abcdefgh" (8 characters) is stored and its error is cleared to null.
  val password = vm.uiState.value.password
  val mutableState = vm.uiState
  // Each loop retries until the state update is applied atomically.
  if (password.length == 0) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(passwordError = R.string.change_pass_empty)))
  } else if (password.length < 8) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(passwordError = R.string.e_pass_too_short)))
  } else {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(password = password, passwordError = null)))
  }
  Unit
}
    6 -> {
  val self = target as AlertsFragment
  val vm = self.viewModel
  vm.load()
  Unit
}
    7 -> {
  val self = target as UserPrivacyPreferencesActivity
  // The delete event is tracked before the dialog appears, so it is recorded even when the user
  // then cancels.
  val tracker = self.viewModel.accountsTracker
  tracker.track(DeleteAccountTrackingEvent)
  val title = self.getString(AppResources.string.user_detail_privacy_delete_confirmation_title)
  val message = self.getString(AppResources.string.user_detail_privacy_delete_confirmation_description)
  val acceptText = self.getString(AppResources.string.user_detail_privacy_delete_confirmation_ok)
  val cancelText = self.getString(AppResources.string.user_detail_privacy_delete_confirmation_ko)
  val dialog = ConfirmationDialog()
  dialog.setTitleText(title)
  dialog.setDescriptionText(message)
  dialog.setPositiveText(acceptText)
  // Confirming hands off to ScreenActionLambda with kind 10, bound to this activity. Cancelling
  // has no handler set here.
  dialog.onConfirm = ScreenActionLambda(self, 10)
  dialog.setNegativeText(cancelText)
  // The tag names the dialog inside the activity's support fragment manager.
  dialog.show(self.getSupportFragmentManager(), "delete_account_dialog")
}
    else -> {
  val self = target as ConsentCheck
  // The result is true only when the vendor status for self.key equals Allowed, and any other
  // status gives false.
  self.consentRepository.getVendorConsent(self.key) == ConsentStatus.Allowed
}
  }

}
