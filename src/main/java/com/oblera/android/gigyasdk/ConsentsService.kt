package com.oblera.android.gigyasdk

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Holds the retrofit service interface for Consent Accounts service.
 */
internal interface ConsentsService {
    /**
     * Returns the map of consent properties for the given [tenant].
     */
    @GET("consents")
    fun getContents(@Header("X-Oblera-Tenant") tenant: String): Single<ConsentsResponse>
}
