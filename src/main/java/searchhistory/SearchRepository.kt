package searchhistory

import app.adlist.model.SearchFilterHistory
import app.form.model.AdSearch
import app.form.model.SearchFilter
import app.form.model.VehicleType
import app.search2.HistorySearch
import app.search2.Search
import app.search2.SearchDao
import app.search2.VehicleSearch
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.asFlowable

/**
 * The searches the user made, newest first, read from the search table: each row's filter is kept
 * as JSON, its section as the section id, its title in its history row.
 */
class SearchRepository(private val searchDao: SearchDao, private val gson: Gson = Gson()) {

    /**
     * Stores a search the user made, with the number of ads it found, as the newest history entry
     * titled [title].
     */
    fun search(search: AdSearch, count: String, title: String = search.suggestionTitle ?: search.filter.text.orEmpty()): Completable = Completable.fromAction {
        val date = Date()
        val id = searchDao.insertSearch(Search(date, search.vehicleType?.id ?: VehicleType.CAR.id, gson.toJson(search.filter)))
        val vehicles = search.filter.entries.mapTo(ArrayList()) { VehicleSearch(it.brand, it.model, it.modelVersion, id.toInt()) }
        searchDao.insertHistory(HistorySearch(date, title, count, id.toInt()), vehicles)
    }.subscribeOn(Schedulers.io())

    fun getSearchHistory(): Flowable<List<SearchFilterHistory>> =
        searchDao.observeSummaries().asFlowable().map { rows ->
            rows.map { row ->
                SearchFilterHistory(
                    search = AdSearch(
                        filter = gson.fromJson(row.search.filter, SearchFilter::class.java) ?: SearchFilter(),
                        vehicleType = VehicleType.fromIds(row.search.vehicleType, null),
                    ),
                    title = row.history?.title.orEmpty(),
                )
            }
        }
}

/**
 * Keeps the history entries of one section.
 */
class LastSearchMapper(private val vehicleType: VehicleType) :
    io.reactivex.rxjava3.functions.Function<List<SearchFilterHistory>, List<SearchFilterHistory>> {
    override fun apply(items: List<SearchFilterHistory>): List<SearchFilterHistory> =
        items.filter { it.search.vehicleType?.id == vehicleType.id }
}
