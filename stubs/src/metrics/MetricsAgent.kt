// Stand-in for the metrics agent of the analytics SDK (company library, not served): counts the contacts and leads of each ad, in memory, and sends them nowhere.
package metrics

/**
 * Counts contacts and leads per ad.
 */
class MetricsAgent {
    private val contacted = mutableSetOf<String>()

    fun trackContactClicked(adId: String) { contacted += adId }

    fun trackLeadTriggered(adId: String) { contacted += adId }

    /** Whether the ad was contacted since the last call; the count starts again. */
    fun takeContacted(adId: String): Boolean = contacted.remove(adId)
}
