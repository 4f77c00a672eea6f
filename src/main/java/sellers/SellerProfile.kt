package sellers

/** Whether the seller behind a dealer account is a business or a private person. */
sealed class SellerProfile {
    object ProfessionalSeller : SellerProfile()

    object PrivateSeller : SellerProfile()
}
