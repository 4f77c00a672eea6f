/*
 * Carries a single flow URL string for integration authentication.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

class IntegrationAuthDTO(val flowUrl: String)
