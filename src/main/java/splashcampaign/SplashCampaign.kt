package splashcampaign

/** An advertising campaign that the splash screen shows: its image, and where its impression is counted. */
data class SplashCampaign(
    val id: String,
    val imageUrl: String,
    val trackingUrl: String,
)
