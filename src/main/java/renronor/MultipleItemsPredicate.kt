/*
 * RxJava predicate passing only lists holding two or more items of any type.
 */
package renronor

import io.reactivex.rxjava3.functions.Predicate

internal object MultipleItemsPredicate : Predicate<List<*>> {
    override fun test(result: List<*>): Boolean {
        return result.size > 1
    }
}
