package com.fenlelia.motor.account.gigya.model

/** A Gigya login session, exchanged for the app's own session. */
data class GigyaUserProfileRequestDTO(
    val uid: String,
    val signature: String,
    val timestamp: String,
)
