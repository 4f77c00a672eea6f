/*
 * Maps phone contact data to its phone value, typed only as Any.
 */
package dealer.phone

import model.PhoneContactData
import reactive.ResultMapper

object PhoneContactExtractor : ResultMapper<PhoneContactData, Any> {
    override fun apply(phoneContactData: PhoneContactData): Any = phoneContactData.phone
}
