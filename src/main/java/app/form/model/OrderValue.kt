package app.form.model

/**
 * The sort orders of a search: its code and direction.
 */
enum class OrderValue(val code: String, val ascending: Boolean) {
    RELEVANCE("relevance", false),
    PRICE_ASC("price", true),
    PRICE_DESC("price", false),
    PRICE_FINANCED_ASC("financedPrice", true),
    PRICE_FINANCED_DESC("financedPrice", false),
    YEAR_ASC("year", true),
    YEAR_DESC("year", false),
    KM_ASC("km", true),
    KM_DESC("km", false),
    SUBSCRIPTION_FEE_ASC("subscriptionFee", true),
    SUBSCRIPTION_FEE_DESC("subscriptionFee", false);

    companion object {
        /**
         * The sort key the search API takes for a code; renting sorts by its fee instead of price.
         */
        fun toApiValue(code: String, vehicleType: VehicleType?): String =
            if (vehicleType == VehicleType.RENTING && code == PRICE_ASC.code) SUBSCRIPTION_FEE_ASC.code else code

        fun sortKey(code: String, vehicleType: VehicleType?): String = toApiValue(code, vehicleType)
    }
}
