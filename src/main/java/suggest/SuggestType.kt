package suggest

/**
 * Kinds of place a location suggestion can be.
 */
enum class SuggestType {
    LOCATION,
    POI,
    ZIPCODE,
    GEOSEARCH
}
