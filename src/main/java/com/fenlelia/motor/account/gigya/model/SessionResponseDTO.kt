package com.fenlelia.motor.account.gigya.model

/** The app's session after a password change. */
data class SessionResponseDTO(
    val userId: Int,
    val token: String,
    val authenticationToken: String?,
)
