package com.oblera.android.gigyasdk

import It.f_2
import It.i_2

import gr.o_2

/**
 * Holds the retrofit service interface for Consent Accounts service.
 */
internal interface ConsentsService {
    /**
     * Returns the map of consent properties for the given [tenant].
     */
    @f_2("consents")
    fun getContents(@i_2("X-Oblera-Tenant") tenant: String): o_2<ConsentsResponse>
}
