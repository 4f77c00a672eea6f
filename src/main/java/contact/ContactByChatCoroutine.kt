/*
 * Decides how a chat contact proceeds. When the ad requires a phone the user lacks, it asks for a
 * conversation request. Otherwise it loads existing leads and either starts a new conversation or
 * tracks and shows them. RxJava Singles are awaited inside the coroutine.
 */
package contact

import app.analytics.leads.AdDetailReducer
import domain.AdRequiresPhoneMapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

internal suspend fun contactByChatCoroutine(delegate: ContactDelegate, adId: String, origin: ContactOrigin, initialMessage: String) {
    val checker = delegate.phoneRequirementChecker
    val user = checker.userRepository.getCurrentUser()
    // The result is true only for a signed-in user who is unverified and has a blank phone, and
    // whose ad detail maps to true; every other path yields false.
    val needsPhone = when {
        user == null -> Single.just(false)
        !user.isPhoneVerified -> {
            val phoneNumber = user.phone
            if (phoneNumber.isNullOrBlank()) {
                checker.adRepository.getAdDetail(adId).map(AdRequiresPhoneMapper)
            } else {
                Single.just(false)
            }
        }
        else -> Single.just(false)
    }
    val hasContact = needsPhone.await()
    if (hasContact) {
        delegate.dispatch(ContactEvent.RequestConversation(origin, adId, initialMessage))
    } else {
        val leads = delegate.leadRepository.getLeads(origin, adId).await()
        // With no leads for this origin and ad, a fresh conversation is started instead of showing
        // a list.
        if (leads.isEmpty()) {
            delegate.startConversation(origin, adId)
        } else {
            val event = AdDetailReducer
            delegate.contactTracker.dispatcher.dispatch(event)
            delegate.dispatch(ContactEvent.ShowLeads(adId, origin, leads))
        }
    }
}
