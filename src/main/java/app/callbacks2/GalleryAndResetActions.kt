/*
 * Kind chooses one of eleven branches, and each casts target before acting. Branches return an
 * OkHttpClient from a Koin scope, injection parameters for gallery and appraisal screens, or Unit
 * after launching view-model coroutines, dispatching a dismissal event, dismissing or finishing
 * screens, navigating up or showing a bottom sheet.
 */
package app.callbacks2

import ad.analytics.CalvoViaModalDismissed
import ad.analytics.AdWarningType
import calvovia.ui.CalvoViaFragment
import adlist.ui.MoreActionsBottomSheetFragment
import adlist.ui.OnPriceDropClickedCoroutine
import ads.AdData
import androidx.lifecycle.viewModelScope
import appraisal.AppraisalDetailFragment
import coches.net.detail.GalleryAdActivity
import coches.net.detail.screen.FlexibleDeliveryCardScreen
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import coroutines.CoroutineLaunchers
import home.presenters.HomeViewModel
import okhttp3.OkHttpClient
import org.koin.core.parameter.parametersOf
import dialog.ConfirmationDialog
import privacy.UserPrivacyLoadCoroutine
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import androidx.navigation.NavController

// Runs the action selected by kind against target.
class GalleryAndResetActions(@JvmField val target: Any, @JvmField val kind: Int) : kotlin.Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> {
    val qualifier = named("APIMobile")
    val kClass = OkHttpClient::class
    (target as Scope).get<OkHttpClient>(kClass, qualifier, null)
  }
    1 -> {
  val self = target as GalleryAdActivity
  val adId = self.adId
  // If the intent has no extras or no "EXTRA_SEARCH_CONTEXT" entry, searchContext is null. Null is
  // still passed as parameter index 1.
  val searchContext = self.intent.extras?.getParcelable<AdData>("EXTRA_SEARCH_CONTEXT")
  parametersOf(adId, searchContext)
}
    2 -> {
  val companion = MoreActionsBottomSheetFragment.Companion
  val self = target as MoreActionsBottomSheetFragment
  val vm = self.viewModel
  @Suppress("UNCHECKED_CAST")
  CoroutineLaunchers.launch(vm.viewModelScope, null, null, OnPriceDropClickedCoroutine(vm, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
  Unit
}
    3 -> {
  val self = target as HomeViewModel
  self.openAlerts()
  Unit
}
    4 -> {
  val self = target as CalvoViaFragment
  val presenter = self.calvoViaPresenter
  // Only the dismissal event is sent. Unlike the button branch, this one opens no image field.
  presenter.eventDispatcher.dispatch(CalvoViaModalDismissed(AdWarningType.IMAGES_PENDING_UPLOAD))
  Unit
}
    5 -> {
  val self = target as ConfirmationDialog
  self.dismiss()
}
    6 -> {
  val self = target as ResetPwdActivity
  self.finish()
}
    7 -> {
  val self = target as AppraisalDetailFragment
  val url = self.urlDelegate.value as String
  // The fragment is index 0 and the URL is index 1. The URL comes from a delegate and must be a
  // String.
  parametersOf(self, url)
}
    8 -> {
  val self = target as UserPrivacyPreferencesActivity
  val vm = self.viewModel
  // Privacy preferences load inside the view model's scope, so leaving the screen cancels the
  // load.
  CoroutineLaunchers.launch(vm.viewModelScope, null, null, UserPrivacyLoadCoroutine(vm, null), 3)
  Unit
}
    9 -> {
  val self = target as NavController
  self.navigateUp()
  Unit
}
    else -> {
  val self = target as FlexibleDeliveryCardScreen
  // Every kind outside 0 to 9 ends here and needs a FlexibleDeliveryCardScreen target. A new
  // bottom sheet is created and shown each time.
  FlexibleDeliveryCardScreen.createBottomSheet(self).show()
  Unit
}
  }
}
