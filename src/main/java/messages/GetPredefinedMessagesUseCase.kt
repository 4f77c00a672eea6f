package messages

import android.content.res.Resources
import app.detail.GetAdDetailUseCase
import coches.net.R
import contact.ContactOrigin
import contact.LeadRepository
import io.reactivex.rxjava3.core.Single

/**
 * The ready-made first messages offered for an ad; the ad's title goes into those that name it.
 */
class GetPredefinedMessagesUseCase(
    private val getAdDetailUseCase: GetAdDetailUseCase,
    private val resources: Resources,
) : LeadRepository {
    override fun getLeads(origin: ContactOrigin, adId: String): Single<List<PredefinedMessage>> = invoke(origin, adId)

    operator fun invoke(origin: ContactOrigin, adId: String): Single<List<PredefinedMessage>> =
        getAdDetailUseCase(adId).map { ad ->
            resources.getStringArray(R.array.predefined_messages).mapIndexed { index, text ->
                PredefinedMessage(index.toString(), text.format(ad.title))
            }
        }
}
