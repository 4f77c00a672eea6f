package com.fenlelia.motor.account.gigya.model

/** The current and the new password. */
data class UpdatePasswordRequestDTO(
    val password: String,
    val newPassword: String,
)
