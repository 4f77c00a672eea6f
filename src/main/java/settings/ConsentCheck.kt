package settings

import consent.ConsentAwareVendor
import consents.ConsentsManager

/** Whether the user allowed the vendor [key], as the consents manager tells. */
class ConsentCheck(val consentRepository: ConsentsManager, val key: ConsentAwareVendor)
