/*
 * Domain value holding only the flowUrl taken from IntegrationAuthDTO.
 */
package com.fenlelia.messaging.core.integration.data.model

data class IntegrationAuth(
    val flowUrl: String,
)
