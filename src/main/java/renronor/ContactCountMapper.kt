package renronor

import io.reactivex.rxjava3.functions.Function
import model.AdDetail

internal object ContactCountMapper : Function<AdDetail, Int> {
    override fun apply(result: AdDetail): Int {
        // A null ads list counts as zero, so this never returns null.
        return result.ads?.size ?: 0
    }
}
