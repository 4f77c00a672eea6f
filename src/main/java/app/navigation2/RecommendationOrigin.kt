package app.navigation2

/** Where the recommendations of an ad were offered from; source is the value the events send. */
enum class RecommendationOrigin(val source: String) {
    EMAIL_PUSH("email_push"),
    SEARCH_LISTING_FEW_RESULTS("search_listing_few_results"),
    SEARCH_LISTING_LAST_VIEWED("search_listing_last_viewed"),
}
