package comparatordomain

import app.ads2.AdDetailRepository
import io.reactivex.rxjava3.core.Single
import model.AdDetail
import storage.ComparatorIdRepository

/** The ads in the comparator, kept by id. */
class ComparatorUseCase(val repository: ComparatorIdRepository) {
    /** Takes [adId] out of the comparator. */
    fun removeAd(adId: String): Single<List<String>> =
        repository.getIds().map { ids -> (ids - adId).also(repository::setIds) }
}

/** The details of several ads, in the order of their ids. */
class GetAdDetailsUseCase(private val repository: AdDetailRepository) {
    fun getAdDetails(ids: List<String>): Single<List<AdDetail>> = repository.fetchAdDetailsByIds(ArrayList(ids))
}
