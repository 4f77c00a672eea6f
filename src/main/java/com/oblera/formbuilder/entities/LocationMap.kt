package com.oblera.formbuilder.entities

/**
 * A point chosen on a map field.
 */
data class LocationMap(val latitude: Double, val longitude: Double, val address: String? = null)
