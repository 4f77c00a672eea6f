package transformer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns the answers of source (the API they come from, named in the logs) into Unit, or into an
 * HttpException when the call failed.
 */
class ResponseTransformer<T : Any>(private val source: String) : ObservableTransformer<Response<T>, Unit> {
    override fun apply(upstream: Observable<Response<T>>): ObservableSource<Unit> =
        upstream.map { response -> if (response.isSuccessful) Unit else throw HttpException(response) }

    override fun toString(): String = "ResponseTransformer($source)"
}
