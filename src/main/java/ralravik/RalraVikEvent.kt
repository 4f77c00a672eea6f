package ralravik

/**
 * What the flash offers screen is asked to do.
 */
sealed class RalraVikEvent {
    /** Open the detail of the ad with this id. */
    data class OpenAd(val adId: String) : RalraVikEvent()
}
