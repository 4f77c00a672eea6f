/*
 * Kind chooses what to do with target, casting it first to the type that branch expects. Branches
 * resolve an API client under "LegacyAPI", read fragment arguments, navigate, open a web page, get
 * a private preferences file, refresh saved searches, dismiss a sheet, request a retry, or build
 * injection parameters.
 */
package app.callbacks2

import calvovia.ui.CalvoViaFragment
import adlist.ui.AdListFragment
import analytics.Analytics2
import android.content.Context
import android.content.Intent
import android.net.Uri
import checkout.CheckoutBottomSheet
import coches.net.detail.screen.TechFileScreen
import coches.net.savedsearches.views.AlertChangeFrequencyActivity
import com.fenlelia.motor.calvovia.R
import navigation.Navigator
import network.ApiClientFactory
import network.ApiService
import parameter.Parameters
import qualifier.QualifierFactory
import savedsearches.SavedSearchesFragment
import scope.Scope

// Runs the action selected by kind against target.
class ApiAndNavigationActions(@JvmField val target: Any, @JvmField val kind: Int) : kotlin.Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> {
    val qualifier = QualifierFactory.named("LegacyAPI")
    val kClass = ApiClientFactory::class
    (target as Scope).get(kClass, qualifier, null) as ApiService.ApiClient
  }
    1 -> {
  val args = (target as AdListFragment).arguments
  // The result is null when the fragment has no arguments or when the "arg:origin" key is absent.
  args?.getParcelable<Uri>("arg:origin")
}
    2 -> {
  val self = target as Navigator
  self.navigateUp()
  Unit
}
    3 -> {
  val kProperty1 = CalvoViaFragment.delegatedProperties
  val self = target as CalvoViaFragment
  // The URI comes from a string resource and opens through ACTION_VIEW. Android throws
  // ActivityNotFoundException if no app handles it.
  self.startActivity(Intent("android.intent.action.VIEW", Uri.parse(self.getString(R.string.carfactory_web_page))))
}
    4 -> {
  val self = target as Analytics2
  // MODE_PRIVATE keeps the file to this app's uid. The branch returns the SharedPreferences
  // object.
  self.context.getSharedPreferences("savedSearch2.prefs", Context.MODE_PRIVATE)
}
    5 -> {
  val companion = SavedSearchesFragment.Companion
  val self = target as SavedSearchesFragment
  self.getViewModel().refresh()
  // refresh runs before reload on the same view model.
  self.getViewModel().reload()
  Unit
}
    6 -> {
  val self = target as CheckoutBottomSheet
  self.dismiss()
}
    7 -> {
  val self = target as TechFileScreen
  val vm = self.viewModel
  if (vm != null) {
    // tryEmit never suspends, so if the flow cannot accept the value at once, this retry request
    // is dropped. A null view model means nothing is emitted.
    vm.retryEvents.tryEmit(Unit)
  }
  Unit
}
    else -> {
  val self = target as AlertChangeFrequencyActivity
  // origin is read through its property delegate, using the first entry of the delegated property
  // metadata, and is cast to String.
  val origin = self.originDelegate.getValue(self, AlertChangeFrequencyActivity.delegatedProperties[0]) as String
  Parameters.parametersOf(origin)
}
  }

}
