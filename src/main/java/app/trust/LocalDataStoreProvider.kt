/*
 * Creates the FeedbackLocalDataStore for localDataStoreLazy from the application and the shared
 * Gson, whose lazy this read also initialises.
 */
package app.trust

import android.app.Application
import com.google.gson.Gson
import feedback.local.FeedbackLocalDataStore

/** Proveedor de la clase que almacena datos locales */
class LocalDataStoreProvider(
    private val application: Application,
    private val config: TrustFeedbackConfig
) : Function0<Any> {
    override fun invoke(): Any = (config.gsonLazy.value as Gson).let {
        FeedbackLocalDataStore(
            application, it
        )
    }
}
