/*
 * Applies renting defaults for a deep link by setting the vehicle type and sort order. It then
 * fills the filter, either by mapping an `android-app` URL locally or by fetching a filter for any
 * other URL from the data source.
 */
package deeplink

import datasource.AdListDataSource
import filtermapper.SearchFilterMapper
import app.form.model.OrderValue
import app.form.model.VehicleType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.onSuccess
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.callback.PageProvider

class FilterInitializer(
  val filterRepository: FilterProvider,
  val sectionRepository: ItemProvider,
  val sortTypeRepository: PageProvider,
  val datasource: AdListDataSource,
  val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  suspend  fun applyRentingDefaults(urlString:String) {
    sectionRepository.setItems(VehicleType.RENTING)
    sortTypeRepository.setPages(OrderValue.SUBSCRIPTION_FEE_ASC)
    // Only URLs that start with android-app are mapped locally, and the copy always overwrites the
    // mapped freesubscription with the single value "10".
    if (urlString.startsWith("android-app")) {
      val intent =
        SearchFilterMapper.map(urlString)
      filterRepository.setFilter(
        intent.copy(
          freesubscription = listOf("10")
        )
      )
    }
    else {
      // Other URLs are resolved on the dispatcher, which is IO by default; only a success is
      // applied, so a failed fetch leaves the filter as it was.
      val c = withContext(dispatcher) { datasource.getFilter(urlString) }
      c.onSuccess { filterRepository.setFilter(it) }
    }
  }
}
