/*
 * Each constant holds in value the lowercase, space-separated label the home events report for
 * that block, e.g. MODELDETAIL reports "model detail".
 */
package app.analytics.events3

/**
 * The home blocks as the home events name them.
 */
enum class HomeEventKind(val value: String) {
    OFFER_TYPE("offer type"),
    PRICES("prices"),
    ALERTS("alerts"),
    C2B("c2b"),
    RECENT_SEARCH("recent search"),
    FAVORITES("favorites"),
    SEEN_ADS("seen ads"),
    NEW_ADS("new ads"),
    VIDEOS("videos"),
    ADVICES("advices"),
    NEWS_NEWNESS("news newness"),
    MODELDETAIL("model detail"),
    CONCEPT_TYPES("concept types"),
    GREEN_MOBILITY("green mobility"),
}
