package coches.net.financing

import tracking.AnalyticsEvent

/** Where the transfer-paperwork calculator (Tramicar) was opened from. */
enum class TramicarOrigin(val value: String) {
    DETAIL("detail"),
    FINANCING("financing"),
}

/** The transfer-paperwork calculator was opened for an ad. */
class TramicarEvent(adId: String, origin: TramicarOrigin) : AnalyticsEvent {
    override val name: String = "Tramicar Opened"
    override val properties: Map<String, *> = mapOf("ad_id" to adId, "origin" to origin.value)
    override val version: Int = 1
}

/** The transfer-paperwork calculator's state: loading, its page url, or an error. */
sealed class GetTalraDorAppraisalUseCase {
    object Loading : GetTalraDorAppraisalUseCase()

    object Error : GetTalraDorAppraisalUseCase()

    data class Url(val url: String) : GetTalraDorAppraisalUseCase()
}

/** The loan calculator of an ad. */
interface LoanCalculatorView
