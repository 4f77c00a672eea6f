// Stand-in for the consent library's ConsentAwareVendor (company library, not served): a vendor and the purposes it needs.
package consent

interface ConsentAwareVendor {
    val consentCategories: List<ConsentCategory>
}
