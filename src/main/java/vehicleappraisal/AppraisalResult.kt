package vehicleappraisal

/** What the price recommendation service made of the ad's data. */
sealed class AppraisalResult {
    data class Recommendation(val price: Int) : AppraisalResult()
    data class IncompleteInput(val missingFields: List<String>) : AppraisalResult()
    object ModelFailed : AppraisalResult()
    object NetworkError : AppraisalResult()
}
