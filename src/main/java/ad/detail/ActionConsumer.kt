/*
 * Carries out one of three callbacks chosen by kind, casting the received value and the target to
 * the types that branch expects. Kind 0 shows a load error on the screen's UI scope, kind 1 passes
 * a logged user's consents to the interactor's consents manager, and any other kind records a
 * tracking event on the presenter.
 */
package ad.detail

import account.LoggedUser
import coches.net.detail.AdDetailScreenFragment
import coches.net.detail.screen.DetailScreenPresenter
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import user.ForceUpdateUserDetailInteractor

/**
 * A kind that does not match the target's type, or the value's type, fails with ClassCastException
 * inside accept.
 */
class ActionConsumer(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                t as Throwable
                val screen = target as AdDetailScreenFragment
                screen.uiScope.launch { screen.showLoadError() }
            }
            1 -> {
                val user = t as LoggedUser
                val interactor = target as ForceUpdateUserDetailInteractor
                interactor.consentsManager.updateConsents(user.consents)
            }
            else -> {
                // The value must be a Pair of a String label and a Number, so (label, 3.0) tracks
                // position 3.
                val pair = t as Pair<*, *>
                val label = pair.first as String
                val position = (pair.second as Number).toInt()
                val presenter = target as DetailScreenPresenter
                presenter.tracker.track(position, label, presenter.adId)
            }
        }
    }
}
