package bottomsheet

/**
 * Navigation bar settings of a bottom sheet dialog; it has none of its own yet, so any two are
 * equal.
 */
class NavigationBarProperties {
    override fun equals(other: Any?): Boolean = other is NavigationBarProperties

    override fun hashCode(): Int = NavigationBarProperties::class.hashCode()
}
