package home.model

/**
 * The blocks of the home list, used as the list's item keys (the screen tags a block as seen
 * when its key scrolls into view).
 */
enum class HomeSection {
    TOOLBAR,
    NEW_SEARCH,
    OFFER_TYPE,
    PRICES,
    CONCEPT_TYPES,
    MY_AD_C2B,
    FAVORITES,
    SEEN_ADS,
    NEW_ADS,
    ALERTS,
    RECENT_SEARCH,
    MOBILITY_SERVICES,
    MODEL_DETAIL,
    GREEN_MOBILITY,
    VIDEOS,
    ADVICES,
    NEWS_NEWNESS,
}
