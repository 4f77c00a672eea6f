package coches.net.detail

import io.reactivex.rxjava3.functions.Consumer

// Rethrows the error to the caller
internal object ErrorRethrower : Consumer<Throwable> {
    /**
     * Throwing here lets the failure escape the stream rather than vanish.
     */
    override fun accept(error: Throwable) {
        throw error
    }
}
