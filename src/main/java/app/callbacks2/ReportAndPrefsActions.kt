/*
 * Kind chooses one of eleven branches, and each casts target to the type it needs before acting.
 * Branches return an API client from a Koin scope, preferences, or Unit after side effects. The
 * side effects cover chat visibility, payment dismissal, update checks, repeated-password
 * validation, favorites reloads and error reporting. The update branch only registers a listener,
 * so its work runs later, when the update info task succeeds.
 */
package app.callbacks2

import ad.analytics.CalvoViaModalDismissed
import ad.analytics.AdWarningType
import calvovia.ui.CalvoViaFragment
import alertevents.ReloadFavorites
import android.content.Context
import android.content.Intent
import appupdate.AppUpdateChecker
import chat.ChatViewModel
import coches.net.adDetail.report.ReportOptionActivity
import coches.net.adDetail.views.ReportOptionsActivity
import coches.net.detail.screen.ReportErrorScreen
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.motor.account.R
import com.fenlelia.motor.common.webview.ui.SegmentedAdsInfoActivity
import events.EventDispatcher
import app.dispatch.ResultCallback
import network.ApiClientFactory
import network.ApiService
import payment.PaymentFragment
import products.ProductIds
import qualifier.QualifierFactory
import app.ui.callbacks.ActionRouter
import savedsearches.SavedSearchesFragment
import scope.Scope
import settings.PreferencesProvider
import state.MutableStateHolder
import tracking.PageViewEvent
import trackingtypes.EventCategory
import trackingtypes.PageType

// Runs the action selected by kind against target.
class ReportAndPrefsActions(@JvmField val target: Any, @JvmField val kind: Int) : kotlin.Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> {
    val qualifier = QualifierFactory.named("APIMobile")
    val kClass = ApiClientFactory::class
    (target as Scope).get(kClass, qualifier, null) as ApiService.ApiClient
  }
    1 -> {
  val self = target as ChatViewModel
  // Any running chat job is cancelled before visibility turns true, and a null job is skipped.
  self.job?.cancel(null)
  self.visibilityState.setValue(true)
  Unit
}
    2 -> {
  val self = target as MutableStateHolder
  self.setValue(false)
  Unit
}
    3 -> {
  val kProperty1 = CalvoViaFragment.delegatedProperties
  val self = target as CalvoViaFragment
  val dispatcher = self.eventDispatcherDelegate.value as EventDispatcher
  dispatcher.dispatch(CalvoViaModalDismissed(AdWarningType.NO_PICTURE_WARNING))
  Unit
}
    4 -> {
  val self = target as PaymentFragment
  self.dismiss()
}
    5 -> {
  val self = target as AppUpdateChecker
  val info = self.appUpdateManager.getAppUpdateInfo()
  val router = ActionRouter(self, 3)
  // The success listener wraps ActionRouter kind 3 in ResultCallback kind 2. A failed task reaches
  // no listener from here.
  info.addOnSuccessListener(ResultCallback(router, 2))
  Unit
}
    6 -> {
  val requestCode = ResetPwdActivity.requestCode
  val self = target as ResetPwdActivity
  val vm = self.getViewModel()
  // The repeated password is read from uiState, but updates go to mutableUiState. All three
  // branches test the snapshot taken here. For example, "pass123" (7 characters) gets
  // e_pass_too_short, and "pass1234" is accepted with its error set to 0.
  val password = vm.uiState.value.repeatedPassword
  val mutableState = vm.mutableUiState
  // Each loop retries until the state update is applied atomically.
  if (password.length == 0) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(repeatedPasswordError = R.string.change_pass_empty)))
  } else if (password.length < 8) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(repeatedPasswordError = R.string.e_pass_too_short)))
  } else {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(value, value.copy(repeatedPassword = password, repeatedPasswordError = 0)))
  }
  Unit
}
    7 -> {
  val companion = SavedSearchesFragment.Companion
  val self = target as SavedSearchesFragment
  val vm = self.getAlertsViewModel()
  // ReloadFavorites is sent through the alerts view model's events.
  vm.events.send(ReloadFavorites)
  Unit
}
    8 -> {
  val self = target as UserPrivacyPreferencesActivity
  val intent = Intent(self, SegmentedAdsInfoActivity::class.java)
  val requestCode = UserPrivacyPreferencesActivity.requestCode
  // setPackage limits resolution of the intent to the package given.
  intent.setPackage("app.example")
  self.startActivity(intent, null)
}
    9 -> {
  val self = target as PreferencesProvider
  val ctx = self.context
  // The file name is the package name plus "_preferences", the name Android uses for the default
  // preferences file.
  ctx.getSharedPreferences("${ctx.packageName}_preferences", Context.MODE_PRIVATE)
}
    else -> {
  val self = target as ReportErrorScreen
  // The !! throws NullPointerException if the screen has no presenter.
  val presenter = self.presenter!!
  val model = presenter.model
  val featureFlag = model.featureFlag
  // With the flag on, ReportOptionActivity opens untracked. With it off, a page view is tracked
  // first and ReportOptionsActivity opens instead. Both put the ad id under "arg:adId" as a
  // string.
  if (featureFlag.provider.isEnabled(featureFlag)) {
    val companion = ReportOptionActivity.Companion
    val adId = presenter.adId
    val context = model.context
    val intent = Intent(context, ReportOptionActivity::class.java).putExtra("arg:adId", adId.toString())
    context.startActivity(intent)
  } else {
    val adId = presenter.adId
    val context = model.context
    // The tracking payload carries one product entry, made from the ad id, under the "products"
    // key.
    val products = listOf(ProductIds(adId.toString()).toProperties())
    val properties = mapOf("products" to products)
    model.tracker.analytics.track(
      PageViewEvent("Page Viewed", "informar de un error", EventCategory.ADS, PageType.POPUP, "error", properties),
    )
    val companion = ReportOptionsActivity.Companion
    val intent = Intent(context, ReportOptionsActivity::class.java).putExtra("arg:adId", adId.toString())
    // The activity starts from the model's context, not from the screen.
    context.startActivity(intent)
  }
  Unit
}
  }
}
