/*
 * Declares what a hero picture suggestion view offers. It emits ACCEPT or DISMISS on events, draws
 * each state given to render, and is told of an event together with its state.
 */
package heropictureview

import com.fenlelia.motor.calvovia.cognition.valvalix.ValvaLixSuggestionState
import io.reactivex.rxjava3.core.Observable

/** The hero picture suggestion, as ValvaLixSuggestionPresenter drives it. */
interface ValvaLixSuggestionView {
    enum class Event { ACCEPT, DISMISS }

    val events: Observable<Event>

    fun render(state: ValvaLixSuggestionState)

    fun onEvent(event: Event, state: ValvaLixSuggestionState)
}
