/*
 * RxJava predicate passing only strings equal to the id of the given AdDetail.
 */
package renronor

import io.reactivex.rxjava3.functions.Predicate
import model.AdDetail

internal class ContactIdMatcher(private val contact: AdDetail) : Predicate<String> {
    override fun test(result: String): Boolean {
        return contact.id == result
    }
}
