/*
 * Each profile attribute is a subclass that fixes its storage key and passes its single property
 * up as the untyped value, so a consumer can read key and value from any field without knowing the
 * subtype. Because the class is sealed, the subtypes can be matched exhaustively with when.
 */
package app.user.profile

/** A user profile attribute together with the key it is stored under. */
sealed class UserProfileField(
    val key: String,
    val value: Any?
) {
    data class BrandFavorite(val brandFavorite: String) : UserProfileField("brand_favorite", brandFavorite)
    data class BrandSearch(val brandSearch: String) : UserProfileField("brand_search", brandSearch)
    data class BrandSearchId(val brandSearchId: String) : UserProfileField("brand_search_id", brandSearchId)
    data class Email(val email: String) : UserProfileField("email", email)
    data class EmailConfirmed(val emailConfirmed: Boolean) : UserProfileField("email_confirmed", emailConfirmed)
    data class HasAlerts(val hasAlerts: Boolean) : UserProfileField("has_alerts", hasAlerts)
    /**
     * This is the only Int-valued field; the rest carry a String or a Boolean.
     */
    data class MaxPriceSearch(val maxPriceSearch: Int) : UserProfileField("max_price_search", maxPriceSearch)
    data class ModelSearch(val modelSearch: String) : UserProfileField("model_search", modelSearch)
    data class ModelSearchId(val modelSearchId: String) : UserProfileField("model_search_id", modelSearchId)
    /**
     * Along with Province, this is one of two fields whose value may be null; its key is username,
     * not name.
     */
    data class Name(val username: String?) : UserProfileField("username", username)
    data class NotificationsConfig(val stats: String) : UserProfileField("device_notifications_allowed", stats)
    data class Province(val province: String?) : UserProfileField("province", province)
    data class ProvinceSearch(val provinceSearch: String) : UserProfileField("province_search", provinceSearch)
    data class ProvinceSearchId(val provinceSearchId: String) : UserProfileField("province_search_id", provinceSearchId)
}
