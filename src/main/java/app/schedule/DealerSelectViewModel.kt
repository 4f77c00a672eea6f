package app.schedule

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.domain.models.LoggedUserAgent
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import events.EventDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import tracking.AppointmentRequestEvent

/** The dealer list of an offer: which dealers there are, and which one the user picked. */
data class DealerSelectState(
    val isLoading: Boolean = true,
    val dealers: List<Dealer> = emptyList(),
    val selected: Dealer? = null,
    val hasError: Boolean = false,
)

/** What the screen must open. */
sealed class DealerSelectEffect {
    data class SelectDate(val dealer: Dealer) : DealerSelectEffect()

    data class ShowLocation(val dealers: List<Dealer>, val dealer: Dealer) : DealerSelectEffect()

    data class OpenUrl(val url: String) : DealerSelectEffect()

    object Close : DealerSelectEffect()
}

/**
 * The dealers that can take the car of the offer [contractId], near the signed-in user's zip
 * code; the chosen one goes on to the date of the appointment.
 */
class DealerSelectViewModel(
    private val contractId: String,
    private val getAvailableDealers: GetAvailableDealers,
    private val loggedUserAgent: LoggedUserAgent,
    private val eventDispatcher: EventDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private val state = MutableStateFlow(DealerSelectState())
    val uiState: StateFlow<DealerSelectState> = state

    private val effects = Channel<DealerSelectEffect>(Channel.BUFFERED)
    val sideEffects: Flow<DealerSelectEffect> = effects.receiveAsFlow()

    override fun onStart(owner: LifecycleOwner) {
        if (state.value.dealers.isEmpty()) load()
    }

    private fun load() {
        val zipCode = loggedUserAgent.loggedUser().orElse(null)?.user?.zipCode
        if (zipCode == null) {
            state.update { it.copy(isLoading = false, hasError = true) }
            return
        }
        state.update { it.copy(isLoading = true, hasError = false) }
        disposables.add(
            getAvailableDealers(contractId, zipCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dealers ->
                    eventDispatcher.dispatch(AppointmentRequestEvent(contractId, zipCode, dealers, true))
                    state.update { it.copy(isLoading = false, dealers = dealers, hasError = dealers.isEmpty()) }
                }, { error ->
                    Logger.error(error, "Dealers not loaded")
                    state.update { it.copy(isLoading = false, hasError = true) }
                })
        )
    }

    /** Goes on with the chosen dealer; nothing happens until one is chosen. */
    fun onPrimaryAction(unit: Unit) {
        state.value.selected?.let { effects.trySend(DealerSelectEffect.SelectDate(it)) }
    }

    /** Shows where [dealer] is, among the other dealers. */
    fun onSecondaryAction(dealer: Dealer) {
        effects.trySend(DealerSelectEffect.ShowLocation(state.value.dealers, dealer))
    }

    fun onPolicyAction(url: String) {
        effects.trySend(DealerSelectEffect.OpenUrl(url))
    }

    fun onBackAction(unit: Unit) {
        effects.trySend(DealerSelectEffect.Close)
    }

    /** The user picked [dealer]. */
    fun onScreenAction(dealer: Dealer) {
        state.update { it.copy(selected = dealer) }
    }

    /** Loads the dealers again after an error. */
    fun onTestAction(unit: Unit) {
        load()
    }

    override fun onCleared() {
        disposables.clear()
    }
}
