package usecases

import app.form.model.AdSearch
import io.reactivex.rxjava3.core.Completable
import searchhistory.SearchRepository

/**
 * Stores a search in the user's recent searches.
 */
class SaveSearchesInteractor(private val searchRepository: SearchRepository) {
    operator fun invoke(search: AdSearch, count: String): Completable = searchRepository.search(search, count)
}
