package app.filter.state

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The messages for the user, from where they are raised to the screen showing them: each one
 * handled goes to those observing the dispatcher at that moment.
 */
class MessageEventHandler : EventHandler {
    private val messages = PublishSubject.create<Any>()

    override fun handle(action: Action) {
        messages.onNext(action)
    }

    override fun getDispatcher(): Observable<Any> = messages
}
