package domain

/** Whether the ad's financing comes with the lender's deal. */
sealed class DealType {
    object Deal : DealType()

    object NoDeal : DealType()
}
