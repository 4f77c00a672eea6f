/*
 * Declares a Retrofit endpoint that fetches one field's data for a form as an RxJava Single, which
 * emits a single FieldDataDto or an error.
 */
package formfields.api

import com.oblera.formrepository.entities.FieldDataDto

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FieldDataService {
    /**
     * An apiVersion of 3 yields /v3/forms/...; each fieldValues entry becomes its own query
     * parameter.
     */
    @GET("/v{apiVersion}/forms/{formId}/fields/{fieldId}")
    fun fetchFieldData(
        @Header("Accept-Language") acceptLanguage: String,
        @Path("formId") formId: String,
        @Path("apiVersion") apiVersion: String,
        @Path("fieldId") fieldId: String,
        @QueryMap fieldValues: Map<String, String>,
        @Query("variant") variant: String,
        @Query("section1Id") sectionId: String
    ): Single<FieldDataDto>
}
