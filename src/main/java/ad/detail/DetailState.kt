/*
 * Splits the ad detail screen into three singleton states, a Favorite flag state and an Outcome
 * family. Loading, error and data outcomes each carry a GalleryViewState.
 */
package ad.detail

/**
 * DetailState is the state of the ad detail screen.
 */
sealed class DetailState {
    object Initial : DetailState()
    object Idle : DetailState()
    object Dismissed : DetailState()
    /**
     * Because detail is abstract here, callers can read it from any Outcome without checking which
     * case it is.
     */
    sealed class Outcome : DetailState() {
        abstract val detail: GalleryViewState

        data class OutcomeLoading(override val detail: GalleryViewState) : Outcome() {
            override fun toString(): String = "Loading(detail=$detail)"
        }

        data class OutcomeError(override val detail: GalleryViewState) : Outcome() {
            override fun toString(): String = "Error(detail=$detail)"
        }

        /**
         * Only the data case adds the component list and the bottom component.
         */
        data class OutcomeData(
            override val detail: GalleryViewState,
            val components: ArrayList<out Any>,
            val bottomComponent: BottomComponent
        ) : Outcome() {
            override fun toString(): String =
                "Data(detail=$detail, components=$components, bottomComponent=$bottomComponent)"
        }
    }

    data class Favorite(val favorite: Boolean) : DetailState()
}
