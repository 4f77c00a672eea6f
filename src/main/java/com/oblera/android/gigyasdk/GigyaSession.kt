package com.oblera.android.gigyasdk

/**
 * Holds the info of a login session.
 *
 * @property uid the logged user uid.
 * @property timestamp the Gigya session timestamp.
 * @property signature the Gigya signature.
 */
data class GigyaSession(
    val uid: String,
    val signature: String,
    val timestamp: String
)
