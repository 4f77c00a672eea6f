// Stand-in for the Segment user-id destination middleware (not served): passes each payload on with its user id mapped.
package middleware

import app.braze.UserIdMapper
import com.segment.analytics.Middleware

class UserIdMiddleware(private val mapper: UserIdMapper) : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        val userId = payload.userId()
        chain.proceed(if (userId == null) payload else payload.toBuilder().userId(mapper.invoke(userId)).build())
    }
}
