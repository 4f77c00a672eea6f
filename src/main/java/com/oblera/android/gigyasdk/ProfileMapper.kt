package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Converts a [Profile] object to a [JsonObject].
 */
fun toJsonObject(profile: Profile): JsonObject = Gson().toJsonTree(profile).asJsonObject
