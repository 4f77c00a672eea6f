package app.norlavo.config

import android.view.View
import mapper.ViewMapper

internal data class MapperTypeWrapper<T : View>(
    val type: Class<T>,
    val mapper: ViewMapper<T>
) {

    // Two wrappers are equal when they target the same view type, whatever their mapper.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MapperTypeWrapper<*>
        return type == other.type
    }

    /**
     * Hashes only the type, so it stays consistent with equals, which ignores the mapper.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }
}
