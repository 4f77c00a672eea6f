/*
 * Retrofit call posting a VersionsFilterDTO to SuggestVersions and emitting the returned strings
 * once.
 */
package search.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST
import coches.net.adList.model.dto.VersionsFilterDTO
import retrofit2.http.Body

interface VersionsApi {

    @POST("SuggestVersions")
    fun suggestVersions(@Body filter: VersionsFilterDTO): Single<List<String>>

}
