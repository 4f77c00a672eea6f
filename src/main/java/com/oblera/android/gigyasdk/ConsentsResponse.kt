package com.oblera.android.gigyasdk

/**
 * Represent the response JSON object from the Consent Accounts call.
 *
 * @property consents the map of the consent properties of the user.
 *
 * @see ConsentsService.getContents
 */
internal data class ConsentsResponse(val consents: Map<String, Boolean>)
