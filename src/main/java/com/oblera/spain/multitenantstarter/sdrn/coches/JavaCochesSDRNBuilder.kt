/*
 * Exposes CochesSDRNBuilder through static methods so Java callers need no INSTANCE reference.
 * Each sdrn overload delegates unchanged to the builder, and the namespace getter returns a value
 * read once.
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import java.util.UUID

// The Java interoperability will go through this class. It's an API bridge.
class JavaCochesSDRNBuilder {
    companion object {
        /**
         * This value is read from CochesSDRNBuilder when the companion is initialised and is
         * returned by getSdrnNamespace.
         */
        private val namespace: String = CochesSDRNBuilder.sdrnNamespace

        @JvmStatic
        fun sdrn(resourceType: CochesResourceType?, id: String?) = CochesSDRNBuilder.sdrn(resourceType, id)
        @JvmStatic
        fun sdrn(resourceType: CochesResourceType?, id: UUID?) = CochesSDRNBuilder.sdrn(resourceType, id)
        @JvmStatic
        fun sdrn(resourceType: CochesResourceType?, id: Number?) = CochesSDRNBuilder.sdrn(resourceType, id)

        @JvmStatic
        @JvmName("getSdrnNamespace")
        fun getSdrnNamespace(): String = namespace
    }
}
