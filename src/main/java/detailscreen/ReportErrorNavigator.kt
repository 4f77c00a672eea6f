package detailscreen

/** Opens the form to report an error in an ad. */
fun interface ReportErrorNavigator {
    fun openReportError(adId: Int)
}
