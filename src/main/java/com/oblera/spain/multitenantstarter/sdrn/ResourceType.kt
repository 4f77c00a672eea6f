/*
 * Defines the contract for resource kinds, whose id becomes an SDRN segment.
 */
package com.oblera.spain.multitenantstarter.sdrn

interface ResourceType {
    val id: String
}
