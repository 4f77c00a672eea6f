/*
 * Lists resource types for coches SDRNs; USER contributes "user".
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import com.oblera.spain.multitenantstarter.sdrn.ResourceType

enum class CochesResourceType(override val id: String): ResourceType {
    USER("user")
}
