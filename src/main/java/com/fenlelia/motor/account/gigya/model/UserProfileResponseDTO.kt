package com.fenlelia.motor.account.gigya.model

/** The user's account and profile as the user service returns them. */
data class UserProfileResponseDTO(
    val id: Int,
    val email: String,
    val name: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val zipCode: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val avatarUrl: String? = null,
)
