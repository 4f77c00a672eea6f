package feedback.local

/** The lead of the feedback in progress, kept while the app runs. */
class UserLeadsLocalDataStore {
    var openUrl: String? = null
    var origin: String? = null
    var rating: Int? = null
    var ratingMode: String? = null
}
