package purchases

/** Where a recorded purchase stands: paid in Play, then confirmed by the backend. */
enum class PurchaseStatus {
    PENDING,
    PURCHASED,
    CONFIRMED;

    companion object {
        fun toDbValue(status: PurchaseStatus?): String? = status?.name

        /** Unknown or missing values read as PENDING, so the purchase is confirmed again. */
        fun fromDbValue(value: String?): PurchaseStatus = values().firstOrNull { it.name == value } ?: PENDING
    }
}
