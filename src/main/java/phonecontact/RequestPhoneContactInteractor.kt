package phonecontact

import app.detail.GetAdDetailUseCase
import contact.ContactType
import io.reactivex.rxjava3.core.Single

/** The phone to call about an ad: its contact phone; fails when the ad gives none. */
class RequestPhoneContactInteractor(private val getAdDetailUseCase: GetAdDetailUseCase) {
    fun executeRx(type: ContactType, adId: String): Single<String> =
        getAdDetailUseCase.getAdDetail(adId).map { ad ->
            ad.phone?.takeIf { it.isNotBlank() } ?: throw NoSuchElementException("Ad $adId ($type) has no phone")
        }
}
