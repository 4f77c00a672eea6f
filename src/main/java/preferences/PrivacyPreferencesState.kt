package preferences

/** The privacy screen: the user's email and whether segmented (marketing) ads are on. */
data class PrivacyPreferencesState(
    val email: String,
    val marketingEnabled: Boolean,
)
