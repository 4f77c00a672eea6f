/*
 * Converts an IntegrationAuthDTO into the domain IntegrationAuth by copying its flowUrl across
 * unchanged.
 */
package com.fenlelia.messaging.core.integration.data.model

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationAuthDTO

import mapper.Mapper

class IntegrationAuthMapper : Mapper<IntegrationAuthDTO, IntegrationAuth> {
    /**
     * Only flowUrl is read from the DTO, so any other DTO data is dropped here.
     */
    override fun apply(integrationAuthDTO: IntegrationAuthDTO): IntegrationAuth {
        return IntegrationAuth(
            flowUrl = integrationAuthDTO.flowUrl
        )
    }
}
