package ralravik

import coches.net.superoffer.models.FlashOfferDTO

/**
 * State of the flash offers screen.
 */
sealed class RalraVikState {
    data object Loading : RalraVikState()

    data class Loaded(val ads: List<FlashOfferDTO>) : RalraVikState()

    data object Error : RalraVikState()
}
