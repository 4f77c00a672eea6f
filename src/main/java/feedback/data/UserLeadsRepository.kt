package feedback.data

import feedback.local.UserLeadsLocalDataStore

/**
 * The lead the feedback comes from: the link the user opened ([openUrl]), where it was
 * ([origin]) and the rating given there with its mode.
 */
class UserLeadsRepository(private val local: UserLeadsLocalDataStore = UserLeadsLocalDataStore()) {
    val openUrl: String? get() = local.openUrl
    val origin: String? get() = local.origin
    val rating: Int? get() = local.rating
    val ratingMode: String? get() = local.ratingMode

    fun save(openUrl: String?, origin: String?, rating: Int?, ratingMode: String?) {
        local.openUrl = openUrl
        local.origin = origin
        local.rating = rating
        local.ratingMode = ratingMode
    }
}
