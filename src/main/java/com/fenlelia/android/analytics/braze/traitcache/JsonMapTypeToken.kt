/*
 * Describes the generic type Map<String, Any> so Gson can deserialize JSON objects into that map
 * type.
 */
package com.fenlelia.android.analytics.braze.traitcache

import com.google.gson.reflect.TypeToken

private class JsonMapTypeToken : TypeToken<Map<String, Any>>()
