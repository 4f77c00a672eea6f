package callbacks

import app.filter.state.Action
import app.filter.state.MessageType
import app.search.BaseSearchAdsPresenter
import coches.net.R
import timber.log.Timber

/** A search presenter's callback; [kind] 2: the next page failed, and the presenter's view says so. */
class PresenterCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        (target as BaseSearchAdsPresenter<*>).view?.showMessage(Action(MessageType.ERROR, textRes = R.string.ad_detail_pager_error))
    }
}
