/*
 * Kind picks one of nine branches, each of which casts target to the type it expects. The branches
 * resolve a Koin Retrofit, launch view-model coroutines, close dialogs or activities, dispatch an
 * analytics event, build injection parameters, or return a resolved color.
 */
package app.callbacks2

import ad.analytics.CalvoViaModalButton2ClickedEvent
import ad.analytics.AdWarningType
import calvovia.ui.CalvoViaFragment
import adlist.ui.MoreActionsBottomSheetFragment
import adlist.ui.OnDiscardClickedCoroutine
import notifications.Analytics2
import androidx.lifecycle.viewModelScope
import appraisal.AppraisalFragment
import coches.net.notifications.R as NotificationR
import app.alerts.ui.AlertFrequencyDialog
import coches.net.user.detail.UserPrivacyPreferencesActivity
import coroutines.CoroutineLaunchers
import dialog.ConfirmationDialog
import retrofit2.Retrofit
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.alerts.ui.AlertsFragment
import org.koin.core.scope.Scope

// Runs the action selected by kind against target.
class ApiAndDataActions(@JvmField val target: Any, @JvmField val kind: Int) : kotlin.Function0<Any?> {
  /**
   * Kinds outside 0 to 7 reach the else branch, so target must then be an
   * AlertFrequencyDialog.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> {
    val qualifier = named("APIMobile")
    val kClass = Retrofit::class
    (target as Scope).get<Any>(kClass, qualifier, null) as Retrofit
  }
    1 -> {
  val companion = MoreActionsBottomSheetFragment.Companion
  val self = target as MoreActionsBottomSheetFragment
  val vm = self.viewModel
  @Suppress("UNCHECKED_CAST")
  CoroutineLaunchers.launch(vm.viewModelScope, null, null, OnDiscardClickedCoroutine(vm, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
  Unit
}
    2 -> {
  val self = target as ConfirmationDialog
  // onCancel may be null. When it is set, it runs before dismiss, while the dialog is still
  // showing, and without it the dialog simply closes.
  val dismiss = self.onCancel
  if (dismiss != null) {
    dismiss.invoke()
  }
  self.dismiss()
}
    3 -> {
  val self = target as CalvoViaFragment
  val presenter = self.calvoViaPresenter
  // The button event is dispatched before the image field is opened.
  presenter.eventDispatcher.dispatch(CalvoViaModalButton2ClickedEvent(AdWarningType.IMAGES_PENDING_UPLOAD))
  presenter.openImageField()
  Unit
}
    4 -> {
  val self = target as AppraisalFragment
  parametersOf(self.getAppraisalId())
}
    5 -> {
  val self = target as Analytics2
  // The color resolves through the notification context and comes back as the branch result, an
  // int.
  self.context.getColor(NotificationR.color.notification_color)
}
    6 -> {
  val self = target as AlertsFragment
  val vm = self.viewModel
  vm.load()
  Unit
}
    7 -> {
  val self = target as UserPrivacyPreferencesActivity
  self.finish()
}
    else -> {
  val self = target as AlertFrequencyDialog
  self.dismiss()
}
  }
}
