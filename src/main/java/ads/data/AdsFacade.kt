package ads.data

import bconf.BconfApiHolder
import bconf.BconfRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Exposes a Bconf API holder together with its repository as one object.
 */
class AdsFacade(
    val api: BconfApiHolder,
    val repo: BconfRepository
) {
    /** Asks the backend for what changed since the stored bconf's version and merges it in. */
    fun updateDictionaries(): Completable =
        repo.getBconf()
            .flatMap { api.api.fetchBconf(mapOf("version" to it.version.orEmpty())) }
            .flatMapCompletable(repo::update)
}
