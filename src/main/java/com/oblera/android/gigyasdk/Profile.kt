/*
 * Nullable profile fields that toJsonObject serializes with Gson; Gson's default settings leave
 * out null fields.
 */
package com.oblera.android.gigyasdk

data class Profile(
   val firstName: String? = null,
   val lastName: String? = null,
   val email: String? = null,
   val phones: Phone? = null,
   val address: String? = null,
   val state: String? = null
)
