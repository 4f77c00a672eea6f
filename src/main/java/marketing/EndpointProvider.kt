package marketing

import android.net.Uri
import com.braze.IBrazeEndpointProvider

/** The endpoint Braze talks to: the one it is configured with. */
class EndpointProvider : IBrazeEndpointProvider {
    override fun getApiEndpoint(brazeEndpoint: Uri): Uri = brazeEndpoint
}
