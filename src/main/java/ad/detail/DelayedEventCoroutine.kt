/*
 * Waits one second, then sends ContactOrigin.Default to the presenter's view.
 */
package ad.detail

import kotlinx.coroutines.delay

internal suspend fun delayedEvent(presenter: AdDetailPresenter) {
    delay(1000L)
    presenter.view.showEvent(ContactOrigin.Default)
}
