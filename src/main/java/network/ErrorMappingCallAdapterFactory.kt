/*
 * Retrofit calls get once for each service method. The wrapper borrows the delegate's adapter and
 * response type, and only decorates the stream that adapt returns.
 */
package network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts calls with [delegate] and turns the I/O failures of the Rx streams it returns into
 * [NetworkError]. HTTP errors and other failures pass through unchanged.
 */
class ErrorMappingCallAdapterFactory(
    private val delegate: CallAdapter.Factory,
) : CallAdapter.Factory() {
    @Suppress("UNCHECKED_CAST")
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // A null from the delegate means it cannot adapt this return type, so null is returned and
        // Retrofit tries its next factory.
        val adapter = delegate.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()

            /**
             * Each Rx type needs its own onErrorResumeNext; any other stream type is returned
             * without error mapping.
             */
            override fun adapt(call: Call<Any>): Any =
                when (val stream = adapter.adapt(call)) {
                    is Single<*> -> (stream as Single<Any>).onErrorResumeNext { Single.error(map(it)) }
                    is Observable<*> -> (stream as Observable<Any>).onErrorResumeNext { Observable.error(map(it)) }
                    is Maybe<*> -> (stream as Maybe<Any>).onErrorResumeNext { Maybe.error(map(it)) }
                    is Flowable<*> -> (stream as Flowable<Any>).onErrorResumeNext { Flowable.error(map(it)) }
                    is Completable -> stream.onErrorResumeNext { Completable.error(map(it)) }
                    else -> stream
                }
        }
    }

    /**
     * A SocketTimeoutException is an IOException and becomes NetworkError; an HttpException is not
     * one and passes unchanged.
     */
    private fun map(error: Throwable): Throwable = if (error is IOException) NetworkError(error) else error
}
