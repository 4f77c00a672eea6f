package mappers

import app.ads2.TitledKeywordsTarget
import io.reactivex.rxjava3.functions.Function
import v4.AdDetailApiDataSource

/**
 * Maps a value to the Single that reads it; [kind] picks what [owner] is and what it reads. Kind 4:
 * the owner is the ad detail data source and the value the ad to fetch.
 */
class SingleSourceMapper(
    private val owner: Any,
    private val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        4 -> (owner as AdDetailApiDataSource).getAdDetailSingle(value as TitledKeywordsTarget)
        else -> error("SingleSourceMapper kind $kind has no source")
    }
}
