package alerts

/** Why an alert could not be created. */
sealed class CreateAlertResult {
    /** The search is already saved as an alert. */
    class Duplicated : CreateAlertResult()

    object NotLoggedIn : CreateAlertResult()

    object Failed : CreateAlertResult()

    object Rejected : CreateAlertResult()

    object Unavailable : CreateAlertResult()
}
