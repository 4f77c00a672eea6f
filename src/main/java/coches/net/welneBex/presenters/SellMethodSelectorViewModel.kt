package coches.net.welneBex.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SellMethodSelectorViewModel(
    private val eventDispatcher: EventDispatcher
): ViewModel(), DefaultLifecycleObserver {

    /**
     * With the default rendezvous capacity, a send suspends until a collector takes the value.
     */
    val events = Channel<Any>()
    val flow = events.receiveAsFlow()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
