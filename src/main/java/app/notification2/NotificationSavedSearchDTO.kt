/*
 * Holds one saved-search notification as Gson reads or writes it, with each JSON key matching its
 * property name; only notificationId is declared nullable.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

internal data class NotificationSavedSearchDTO(
        @SerializedName("notificationId")
        val notificationId: String?,
        @SerializedName("notificationTitle")
        val notificationTitle: String,
        @SerializedName("messageContent")
        val messageContent: String,
        @SerializedName("idAlarm")
        val idAlarm: String,
        @SerializedName("matchNumber")
        val matchNumber: String
)
