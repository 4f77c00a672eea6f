/*
 * Reports an abandoned social login, naming the network under hit_information.
 */
package tracking

class SocialLoginCancelledEvent(socialNetwork: String) : AnalyticsEvent {
    override val name = "Social Login Cancelled"
    override val properties = mapOf("hit_information" to socialNetwork)
    override val version = 1
}
