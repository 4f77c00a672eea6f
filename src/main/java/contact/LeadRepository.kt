package contact

import io.reactivex.rxjava3.core.Single
import messages.PredefinedMessage

/**
 * The predefined messages offered for a first contact about an ad; empty when there are none.
 */
interface LeadRepository {
    fun getLeads(origin: ContactOrigin, adId: String): Single<List<PredefinedMessage>>
}
