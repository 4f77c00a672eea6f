package app.protection

import android.content.Context
import com.welrorel.protection.android.Protection
import com.welrorel.protection.model.InternalFailureException
import com.welrorel.protection.model.NetworkFailureException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.net.URL

/**
 * Puts the bot-protection client's token on the app's requests. The client is started on the
 * first request. When it fails inside, its failure token goes in the token's place, as the
 * client's own callback does; when it cannot reach its server, or cannot start, the request goes
 * without a token and the server decides.
 */
class ProtectionTokenProvider(private val context: Context) : Interceptor {

    private val protection: Protection? by lazy {
        try {
            Protection.protection(context.applicationContext, URL(System.getProperty("api.url") ?: SERVER_URL))
        } catch (e: LinkageError) {
            Timber.w(e.cause ?: e, "Bot protection could not start")
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = token() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER, token).build())
    }

    /** The token for the next request, or null when there is none to send. */
    fun token(): String? {
        val protection = protection ?: return null
        return try {
            protection.blockingGetToken()
        } catch (e: InternalFailureException) {
            Protection.describeFailure(e)
        } catch (e: NetworkFailureException) {
            Timber.w(e, "Bot protection server not reached")
            null
        }
    }

    private companion object {
        const val HEADER = "X-Protection-Token"
        const val SERVER_URL = "https://protection.example/"
    }
}
