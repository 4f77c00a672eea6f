package alerts.errors

/**
 * Why an alert could not be saved from a search.
 */
sealed class AlertLoadException : Exception() {
    /** The user already has an alert with this search. */
    class Duplicated : AlertLoadException()

    /** No connection. */
    class Offline : AlertLoadException()

    /** The backend failed. */
    class Server : AlertLoadException()

    /** There is no search to save. */
    class Empty : AlertLoadException()

    /** The search has no filter, and an alert needs at least one. */
    class NoFilters : AlertLoadException()

    /** Anything else, such as no signed-in user. */
    class Unknown : AlertLoadException()
}
