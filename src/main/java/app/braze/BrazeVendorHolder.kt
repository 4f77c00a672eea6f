package app.braze

import consent.ConsentsManager

/**
 * Pairs the consents manager with the Braze vendor; both are fixed at construction.
 */
class BrazeVendorHolder(
    val consentsManager: ConsentsManager,
    val brazeVendor: BrazeAnalyticsVendor,
)
