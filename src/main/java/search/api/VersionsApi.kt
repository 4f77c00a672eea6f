package search.api

import It.o_2
import Vg.e_2
import coches.net.adList.model.dto.VersionsFilterDTO
import retrofit2.http.Body

interface VersionsApi {

    /**
     * The relative path resolves against the client's base URL.
     */
    @o_2("SuggestVersions")
    @e_2
    fun suggestVersions(@Body filter: VersionsFilterDTO): gr.o_2<List<String>>

}
