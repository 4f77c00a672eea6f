/*
 * Counts the ads of an AdDetail, giving zero when the list is null.
 */
package renronor

import jr.h_2
import model.AdDetail

internal object ContactCountMapper : h_2<AdDetail, Int> {
    override fun apply(result: AdDetail): Int {
        return result.ads?.size ?: 0
    }
}
