package model

/**
 * Who sells: a professional dealer or a private seller. [value] is the id the search sends.
 */
enum class SellerType(val value: String) {
    PROFESIONAL("1"),
    PARTICULAR("2");

    companion object {
        /** The seller type of a search value; null for "0" or an unknown value. */
        @JvmStatic
        fun fromValue(value: String?): SellerType? = entries.firstOrNull { it.value == value }
    }
}
