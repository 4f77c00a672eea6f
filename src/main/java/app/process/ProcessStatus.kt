/*
 * The states a background process goes through, as singletons, so a when over them can be
 * exhaustive.
 */
package app.process

/** Where a background process stands. */
sealed interface ProcessStatus {
    data object Idle : ProcessStatus
    data object Started : ProcessStatus
    data object InProgress : ProcessStatus
    data object Completed : ProcessStatus
    data object Failed : ProcessStatus
    data object Cancelled : ProcessStatus
}
