package adlist.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import favorites.interactors.IsFavoriteUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The actions on one ad of the list: hide it, share it, or follow its price. The sheet loads
 * whether the ad is already followed, then shows the actions; each tap is sent as one event.
 */
class MoreActionsBottomSheetViewModel(
    private val adId: String,
    private val isFavoriteUseCase: IsFavoriteUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    // One slot of buffer lets the click coroutines hand over their event with tryEmit.
    val events = MutableSharedFlow<MoreActionsEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<MoreActionsEvent> = events

    val state = MutableStateFlow<BottomSheetState>(BottomSheetState.Loading)

    override fun onStart(owner: LifecycleOwner) {
        state.value = BottomSheetState.Content(isFavorite = isFavoriteUseCase(adId))
    }
}

sealed class BottomSheetState {
    data object Loading : BottomSheetState()

    /** isFavorite: the ad is followed already, so its price drops are notified. */
    data class Content(val isFavorite: Boolean) : BottomSheetState()
}

sealed class MoreActionsEvent {
    data class ActionState(val action: ActionType) : MoreActionsEvent()
}

sealed class ActionType {
    data object DiscardClicked : ActionType()
    data object ShareClicked : ActionType()
    data object PriceDropClicked : ActionType()
}
