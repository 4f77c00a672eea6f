// Stand-in for the Knocker library's notification model (company library, not served).
package com.oblera.knocker.android.model

data class KnockerNotification(
    val notificationId: String,
    val userId: String?,
    val content: String?,
    val data: Map<String, String>,
)
