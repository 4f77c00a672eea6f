/*
 * Base for SDRN builders bound to one namespace. Subclasses implement the String-id form, and the
 * UUID and Number overloads convert ids to strings and route them there, keeping null as null.
 */
package com.oblera.spain.multitenantstarter.sdrn

import java.util.UUID

abstract class SDRNBuilder<T: ResourceType>(@get:JvmName("getSdrnNamespace") val sdrnNamespace: String) {
    abstract fun sdrn(resourceType: T?, id: String?): SDRN

    fun sdrn(resourceType: T?, id: UUID?): SDRN = sdrn(resourceType, id?.toString())
    fun sdrn(resourceType: T?, id: Number?): SDRN = sdrn(resourceType, id?.toString())
}
