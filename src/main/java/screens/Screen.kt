package screens

/** A screen the trackers report as viewed. */
sealed class Screen(val name: String) {
    /** The photo gallery of the ad [adId]. */
    data class Gallery(val adId: Any?) : Screen("gallery")
}
