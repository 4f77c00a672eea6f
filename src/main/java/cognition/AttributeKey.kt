package cognition

/** The ad attributes that picture recognition can suggest. */
enum class AttributeKey {
    HERO_PICTURE,
    BRAND,
    MODEL,
    COLORS,
    YEARS,
    BODY_TYPE,
}
