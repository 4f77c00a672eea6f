/*
 * Pair function that ignores its Unit input and returns the professional seller's website.
 */
package ad.detail.ui

import dealer.DealerInfo
import reactive.PairFunction

object DealerFieldSelector : PairFunction<Unit, DealerInfo.ProfessionalSeller, Any> {

    override fun apply(x: Unit, it: DealerInfo.ProfessionalSeller): Any {
        return it.website
    }
}
