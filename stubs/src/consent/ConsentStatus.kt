// Stand-in for the consent library's ConsentStatus (company library, not served).
package consent

enum class ConsentStatus { Allowed, Denied, Unknown }
