/*
 * Lists the ways an alerts call can fail as singleton cases, so callers can match them with when.
 */
package app.alerts.matches

/**
 * Why an alerts call failed.
 */
sealed class TitledDetailTarget {
    object Missing : TitledDetailTarget()
    object Conflict : TitledDetailTarget()
    object BadRequest : TitledDetailTarget()
    object Unprocessable : TitledDetailTarget()
    object Unknown : TitledDetailTarget()
}
