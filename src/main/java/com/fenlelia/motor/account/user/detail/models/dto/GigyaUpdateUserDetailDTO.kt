package com.fenlelia.motor.account.user.detail.models.dto

/** The profile fields sent when the user edits them. */
data class GigyaUpdateUserDetailDTO(
    val name: String?,
    val lastName: String?,
    val phone: String?,
    val zipCode: String?,
    val gender: String?,
    val birthDate: String?,
)
