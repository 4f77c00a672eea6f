package search

import ads.wiring.AdsApiHolder
import coches.net.adList.model.dto.VersionsFilterDTO
import io.reactivex.rxjava3.core.Single

/**
 * The versions the backend knows for a make and model.
 */
class LoadVersions(private val apiHolder: AdsApiHolder) {
    fun load(makeId: String, modelId: String): Single<List<String>> =
        apiHolder.api.suggestVersions(VersionsFilterDTO(makeId, modelId))
}
