package app.form.model

data object TrunkRange {

    val lowRange: NumericRange = NumericRange(min = 0, max = 199)

    val midRange: NumericRange = NumericRange(min = 200, max = 399)

    /**
     * Max 0 leaves this range open-ended, since nullIfZero turns it into no upper bound.
     */
    val highRange: NumericRange = NumericRange(min = 400, max = 0)

    /**
     * Unknown trunk ids give null.
     */
    fun rangeFor(trunkTypeId: String): NumericRange? = when (trunkTypeId) {
        "1" -> lowRange
        "2" -> midRange
        "3" -> highRange
        else -> null
    }
}
