package com.oblera.formbuilder.entities

/**
 * A field holding a location; its value is "latitude,longitude".
 */
class MapField @JvmOverloads constructor(
    id: String,
    label: String?,
    style: String? = null,
) : Field(id, FieldType.MAP, label, style = style) {
    var location: LocationMap? = null
        set(location) {
            field = location
            value = location?.let { "${it.latitude},${it.longitude}" }.orEmpty()
        }
}
