/*
 * Three required strings, each written under the same JSON name. @JsonClass asks Moshi codegen to
 * generate the adapter.
 */
package coches.net.notifications.datasources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSubscribeRequestDTO(
    @Json(name = "platform")
    val platform: String,
    @Json(name = "deviceToken")
    val deviceToken: String,
    @Json(name = "service")
    val service: String
)
