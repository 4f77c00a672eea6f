package results

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the results show their banner. */
sealed class BannerState {
    data object Hidden : BannerState()
}

/** Holds whether the results show their banner. */
class ResultsViewModel : ViewModel() {
    val bannerState = MutableStateFlow<BannerState>(BannerState.Hidden)
}
