package contactdomain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Sends a message about an ad to its seller. */
fun interface SendContactRequestFromIdAdInteractor {
    fun send(adId: Int, message: String): Completable
}

/** Whether the user must give a phone before writing about the ad. */
fun interface ShouldShowRequestPhoneFormUseCase {
    fun shouldShow(adId: String): Single<Boolean>
}
