// Stand-in for the Gigya SDK's Google provider (not served): it wraps a Google sign-in server auth code as Gigya's providerSessions.
package com.oblera.android.gigyasdk

import com.google.gson.JsonObject

class GoogleSessionProvider : SocialSessionProvider {
    override fun providerSessions(token: String): String =
        JsonObject().apply { add("google", JsonObject().apply { addProperty("code", token) }) }.toString()
}
