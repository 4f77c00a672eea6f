package contacttracking

import tracking.AnalyticsEvent

/** The user opened the location of dealer [contractId]. */
class LocationEvent(contractId: String) : AnalyticsEvent {
    override val name = "Dealer Location Clicked"
    override val properties = mapOf("contract_id" to contractId)
    override val version = 1
}
