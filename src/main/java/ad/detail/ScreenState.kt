/*
 * Lists the screens the ad detail can show: three data objects with short fixed toString names,
 * and LoadedState with the gallery detail, favorite flag and discard permission.
 */
package ad.detail

sealed class ScreenState {

    data object LoadingState : ScreenState() {
        override fun toString(): String = "Loading"
    }

    data object ErrorState :
        ScreenState() {
        override fun toString(): String = "Error"
    }

    data object AdUnavailableState :
        ScreenState() {
        override fun toString(): String = "AdNoAvailable"
    }

    data class LoadedState(
        val detail: GalleryViewState,
        val favorite: Boolean,
        val allowDiscard: Boolean
    ) : ScreenState() {
        override fun toString(): String =
            "Loaded(detail=$detail, favorite=$favorite, allowDiscard=$allowDiscard)"
    }
}
