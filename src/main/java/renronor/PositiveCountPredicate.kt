/*
 * RxJava predicate passing only counts of one or more; zero and negatives fail.
 */
package renronor

import io.reactivex.rxjava3.functions.Predicate

internal object PositiveCountPredicate : Predicate<Int> {
    override fun test(result: Int): Boolean {
        return result > 0
    }
}
