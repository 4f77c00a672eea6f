package com.fenlelia.motor.talrador.appointment.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.fenlelia.motor.talrador.TalraDorService
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import events.EventDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import talrador.TalraDorInfo

/** The dealers that can take the car of an offer: one is looked at, then chosen for the appointment. */
class OfferDetailUseCase(
    private val offerInfo: TalraDorInfo,
    private val navigator: TalraDorService,
    private val eventDispatcher: EventDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    private val effects = Channel<DealerEffect>(Channel.BUFFERED)

    /** What the screen hosting the dealer list must open. */
    val effectFlow: Flow<DealerEffect> = effects.receiveAsFlow()

    /** Shows where the dealer is. */
    fun onDealerClicked(dealer: Dealer) {
        effects.trySend(DealerEffect.ShowLocation(dealer))
    }

    /** The dealer was chosen among dealers: the date of the appointment comes next. */
    fun dealerSelectedHost(dealers: List<Dealer>, dealer: Dealer) {
        effects.trySend(DealerEffect.SelectDate(dealer, dealers.indexOf(dealer)))
    }
}

sealed class DealerEffect {
    data class ShowLocation(val dealer: Dealer) : DealerEffect()

    data class SelectDate(val dealer: Dealer, val position: Int) : DealerEffect()
}
