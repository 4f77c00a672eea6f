package contact

import errors.ErrorExtractor
import io.reactivex.rxjava3.functions.Function
import model.ContactData

/**
 * Returns true when ErrorExtractor finds no errors in the contact data, which fits RxJava mapping
 * or filtering.
 */
object EmptyListPredicate : Function<ContactData, Boolean> {
    override fun apply(contactData: ContactData): Boolean = ErrorExtractor.extract(contactData).errors.isEmpty()
}
