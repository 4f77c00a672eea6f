package coches.net.welneBex.presenters

import ads.Ad
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The user's own ads ("my ads"): the list with its actions (open, renew, delete, instant offer)
 * and the way to publish a new one.
 */
interface WelneBexPresenter : DefaultLifecycleObserver {
    fun onRetry()
    fun onDeleteAdClicked(ad: Ad)
    fun onEmptyStateAction()
    fun onAdActionClicked(accountAd: Ad)
    fun onStandAloneCheck()
    fun onAdSelected(adId: String)
    fun onOfferClicked(accountAd: Ad)
    fun onRenewAdClicked(ad: Ad)
    fun onAdDetailRequested(ad: Ad)
    fun onTalraDorRequested(ad: Ad)
    fun onAdOpened(ad: Ad)
    fun onNavigateBack()
    fun onTalraDorAvailabilityChecked()
    fun onTalraDorBlocked()
    fun onTalraDorUnavailable()

    interface WelneBexView {
        fun showLoading()
        fun showLoggedOut()
        fun showAds(ads: List<Ad>)
        fun showEmptyState(canPublish: Boolean)
        fun showPublishButton()
        fun hidePublishButton()
        fun showAdDeleted()
        fun showAdRenewed()
        fun showOffer(ad: Ad)
        fun showError()
        fun showCertificationError()
        fun dismissTalraDorDialog()
    }
}
