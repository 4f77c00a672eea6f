/*
 * Builds SDRNs in the coches.net namespace, e.g. USER with id 42 gives "sdrn:coches.net:user:42".
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import com.oblera.spain.multitenantstarter.sdrn.SDRN
import com.oblera.spain.multitenantstarter.sdrn.SDRNBuilder

object CochesSDRNBuilder: SDRNBuilder<CochesResourceType>("coches.net") {
    /**
     * A null type or id throws IllegalArgumentException, so the inherited UUID and Number
     * overloads fail the same way.
     */
    override fun sdrn(resourceType: CochesResourceType?, id: String?) = SDRN(
        sdrnNamespace,
        requireNotNull(resourceType) { "Resource type is mandatory" },
        requireNotNull(id) { "Id is mandatory" }
    )
}
