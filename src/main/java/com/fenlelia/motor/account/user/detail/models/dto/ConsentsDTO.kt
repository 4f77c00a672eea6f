package com.fenlelia.motor.account.user.detail.models.dto

/** The user's consents, by name. */
data class ConsentsDTO(val consents: Map<String, Boolean>)
