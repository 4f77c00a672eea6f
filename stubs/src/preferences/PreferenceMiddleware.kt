// Stand-in for the Segment preferences destination middleware (not served): stores identify traits and passes each payload on.
package preferences

import com.segment.analytics.Middleware
import com.segment.analytics.integrations.IdentifyPayload

class PreferenceMiddleware(private val store: PreferenceStore) : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        if (payload is IdentifyPayload) store.save(payload.traits())
        chain.proceed(payload)
    }
}
