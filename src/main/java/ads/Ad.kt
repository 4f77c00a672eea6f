package ads

/**
 * An ad of the user's own list. status is the publisher's state: 1 active, 0 draft, 5 and 8
 * waiting for review or payment, 10 suspended. action is what the ad's button does; offer, when
 * set, is the instant offer made for it.
 */
data class Ad(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val details: List<String>,
    val status: Int,
    val action: Action? = null,
    val offer: String? = null,
    val image: String? = null,
) {
    /** type: 1-2 open the ad, 3 renew it, 4 contact customer care, 5 open url outside, 6 inside. */
    data class Action(val type: Int, val text: String?, val url: String? = null)

    fun isActive(): Boolean = status == ACTIVE

    fun isDraft(): Boolean = status == DRAFT

    companion object {
        const val DRAFT = 0
        const val ACTIVE = 1
    }
}
