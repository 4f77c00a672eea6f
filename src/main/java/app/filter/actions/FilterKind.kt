package app.filter.actions

/**
 * The filters a search can hold. The order matters: the filters modal picks each group's heading
 * by ordinal.
 */
enum class FilterKind {
    BRAND,
    MODEL,
    PRICE_MIN,
    PRICE_MAX,
    FINANCED_PRICE_MIN,
    FINANCED_PRICE_MAX,
    QUOTA_MIN,
    QUOTA_MAX,
    YEAR_MIN,
    YEAR_MAX,
    KM_MIN,
    KM_MAX,
    PROVINCES,
    FUEL_TYPES,
    ENVIRONMENTAL_LABEL,
    CYLINDER_MIN,
    CYLINDER_MAX,
    SELLER_TYPE,
    BODY_TYPES,
    VERSION,
    DOORS,
    TRANSMISSION,
    COLORS,
    DOORS_MIN,
    DOORS_MAX,
    SEATS_MIN,
    SEATS_MAX,
    POWER_MIN,
    POWER_MAX,
    SEATS,
    EQUIPMENT,
    HAS_PHOTO,
    WARRANTY,
    PHOTO,
    ONLY_PENINSULA,
    CERTIFIED,
    KM0,
    OFFER_TYPE,
    VAT_DEDUCTIBLE,
    FINANCED,
    TEXT,
    LOCATION,
    TRUNK_CAPACITY,
    ;

    /** The filter as the trackers name it, e.g. PRICE_MIN gives "price_min". */
    val key: String get() = name.lowercase()
}
