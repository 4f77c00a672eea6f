package com.fenlelia.android.composables.bottomsheet

/**
 * Sheet behaviour settings of a bottom sheet dialog; it has none of its own yet, so any two are
 * equal.
 */
class BehaviorProperties {
    override fun equals(other: Any?): Boolean = other is BehaviorProperties

    override fun hashCode(): Int = BehaviorProperties::class.hashCode()
}
