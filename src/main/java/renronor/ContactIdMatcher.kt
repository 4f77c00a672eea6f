package renronor

import jr.i_2
import model.AdDetail

internal class ContactIdMatcher(private val contact: AdDetail) : i_2<String> {
    /**
     * True only when the contact's id equals the given string exactly.
     */
    override fun test(result: String): Boolean {
        return contact.id == result
    }
}
