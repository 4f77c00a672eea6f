package com.fenlelia.motor.account.user.detail.models.dto

/** Whether an account already uses an email. */
data class EmailExistDTO(val exists: Boolean)
