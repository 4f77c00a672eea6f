/*
 * Holds the signed-in user: the id and email are always set, the profile fields stay null until
 * known, and the communication choices are kept as a map from the keys below to on or off.
 */
package app.model

/**
 * The signed-in user's account and profile.
 */
data class LoggedUser(
    val id: Int,
    val email: String,
    val name: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val zipCode: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val avatarUrl: String? = null,
    val isCompleteTheProfile: Boolean? = null,
    val associatedIds: List<Int> = emptyList(),
    val preferences: Map<String, Boolean> = emptyMap(),
) {
    /**
     * A key absent from preferences has no stored choice.
     */
    companion object {
        /** Keys of the communication choices in [preferences]. */
        const val EMAIL = "email_news"
        const val NOTIFICATIONS = "push_news"
        const val IN_APP = "in_app_news"
        const val SEGMENTED_ADS = "segmented_ads"
    }
}
