package renronor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object EmptyLastContactMapper : Function<String, Single<String>> {

    override fun apply(result: String): Single<String> {
        // An empty string becomes Single.error with an IllegalStateException; anything else passes
        // through Single.just.
        return if (result.isEmpty()) Single.error(IllegalStateException("empty last contact"))
        else Single.just(result)
    }
}
