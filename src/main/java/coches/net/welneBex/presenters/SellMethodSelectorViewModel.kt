package coches.net.welneBex.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventDispatcher
import kotlinx.coroutines.channels.Channel

class SellMethodSelectorViewModel(
    private val eventDispatcher: EventDispatcher
): ViewModel(), DefaultLifecycleObserver {

    /**
     * With the default rendezvous capacity, a send suspends until a collector takes the value.
     */
    private val channel = Channel<Any>()
    val flow = gf0.i_2.l(channel)

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
