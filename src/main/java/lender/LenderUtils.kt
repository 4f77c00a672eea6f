package lender

/** The lenders whose financing the calculator can quote. */
object LenderUtils {
    private val validLenders = setOf("santander", "santander-pri", "cetelem", "bbva")

    fun isValidLender(lender: String): Boolean = lender.lowercase() in validLenders
}
