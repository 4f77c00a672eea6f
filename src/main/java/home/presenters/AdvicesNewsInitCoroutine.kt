/*
 * Loads page 5 of type "consejos", passing a success to send and an error to sendFailure.
 */
package home.presenters

import app.filter.state.onError
import app.filter.state.onSuccess

suspend fun advicesNewsInitCoroutine(delegate: AdvicesNewsHomeDelegate) {
    delegate.agent
        .load(type = "consejos", page = 5)
        .let{
            it.onSuccess(delegate::send)
            it.onError(delegate::sendFailure)
        }
}
