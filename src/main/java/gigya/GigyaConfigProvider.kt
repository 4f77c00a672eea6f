package gigya

import com.oblera.android.gigyasdk.Environment
import com.oblera.android.gigyasdk.GigyaConfig

/**
 * The Gigya site the app signs in with. Accounts live on the app's backend: the JVM property
 * api.url when set (as for the app's APIs), else the production accounts host.
 */
object GigyaConfigProvider {
    val config: GigyaConfig
        get() = GigyaConfig(
            apiKey = "app-accounts",
            environment = Environment.Pro(),
            baseUrl = System.getProperty("api.url") ?: "https://accounts.example/",
        )
}
