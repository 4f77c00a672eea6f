/*
 * A Segment middleware that strips identifying data from every payload before passing it on,
 * except "CMP Submitted" track events, which go through unchanged. The traits are replaced by ones
 * holding only the anonymous id. The device map loses its id and advertisingId, and the IP becomes
 * 0.0.0.0. Integration flags are then overridden so that only the destinations named here are
 * switched on.
 */
package app.analytics2

import com.segment.analytics.Middleware
import com.segment.analytics.Traits
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.TrackPayload

class PrivacyContextMiddleware : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        var payload = chain.payload()

        if (payload is TrackPayload && payload.event().equals("CMP Submitted")) {
            chain.proceed(payload)
            return
        }

        val context = payload.context()

        val minimalTraits = Traits().apply {
            put("anonymousId", payload.anonymousId())
        }

        val device = context.device()
        val minimalDevice = ValueMap().apply {
            putAll(device)
            remove("id")
            remove("advertisingId")
        }

        val minimalContext = ValueMap().apply {
            putAll(context)
            // This and the next two puts run after putAll, so they replace the payload's own
            // traits, device and ip.
            put("traits", minimalTraits)
            put("device", minimalDevice)
            put("ip", "0.0.0.0")
        }

        val integrations = ValueMap().apply {
            putAll(payload.integrations())

            // These puts follow putAll, so they override any matching keys the payload already
            // carried.
            put("All", false)
            put("Adobe Analytics", true)
            put("Appboy", true)
            put("Personas", false)
            put("Webhooks", true)
            put("Webhook", true)
        }

        payload = payload
            .toBuilder()
            .context(minimalContext)
            .integrations(integrations)
            .build()

        chain.proceed(payload)
    }
}
