package com.oblera.android.gigyasdk

/**
 * The environment values for the Gigya SDK.
 *
 * @property userKey the UserKey to use for the Gigya login call.
 * @property consentsEndpoint the Consents Endpoint to use.
 */
sealed class Environment(val consentsEndpoint: String, val userKey: String? = null) {

    /**
     * Pre-Production environment params.
     *
     * @inherit
     */
    class Pre(
        userKey: String? = null,
        consentsEndpoint: String = "https://consents.pre.example/",
    ) : Environment(consentsEndpoint, userKey)

    /**
     * Production environment params.
     *
     * @inherit
     */
    class Pro(
        userKey: String? = null,
        consentsEndpoint: String = "https://consents.example/",
    ) : Environment(consentsEndpoint, userKey)
}
