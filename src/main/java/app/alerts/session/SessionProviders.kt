package app.alerts.session

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

object SessionProviders {
    /**
     * Fails the alerts call that needs a user when nobody is signed in.
     */
    class EmptySessionProvider : Supplier<SingleSource<String>> {
        override fun get(): SingleSource<String> = Single.error(IllegalStateException("No user session"))
    }
}
