package errors

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Takes the errors RxJava cannot deliver (a stream already disposed or finished) and logs them,
 * where RxJava's default handler would rethrow them and end the process.
 */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.w(error, "Undeliverable RxJava error")
    }
}
