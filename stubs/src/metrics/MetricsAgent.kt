// Stand-in for the metrics agent of the analytics SDK (company library, not served): takes the contact and lead counts of an ad and sends them nowhere.
package metrics

/**
 * Counts contacts and leads per ad.
 */
class MetricsAgent {
    fun trackContactClicked(adId: String) = Unit

    fun trackLeadTriggered(adId: String) = Unit
}
