package app.analytics.leads

import model.AdDetail
import model.AdPlan
import model.Seller

/**
 * True when the ad is sold by a dealer.
 */
val AdDetail.isProfessional: Boolean
    get() = seller is Seller.Professional

fun hasProfessionalSeller(adDetail: AdDetail): Boolean = adDetail.isProfessional

@JvmName("sellerIsProfessional")
fun AdDetail.hasProfessionalSeller(): Boolean = isProfessional

/**
 * What lead events report about a dealer: the plan it advertises with, e.g. "premium".
 */
val Seller.Professional.hitInformation: String
    get() = when (dealer.plan) {
        AdPlan.Featured -> "featured"
        AdPlan.Pro -> "pro"
        AdPlan.Basic -> "basic"
    }
