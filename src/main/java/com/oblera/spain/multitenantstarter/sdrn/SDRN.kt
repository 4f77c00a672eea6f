/*
 * Holds SDRN parts and formats them, e.g. "sdrn:coches.net:user:42".
 */
package com.oblera.spain.multitenantstarter.sdrn

data class SDRN(val namespace: String, val resourceType: ResourceType, val id: String) {
    val value: String = "sdrn:$namespace:${resourceType.id}:$id"
}
