/*
 * Groups an ad and report id with optional contact details and comments.
 */
package app.ui.callbacks

data class ComplaintInfo (
    val adId: String,
    val reportId: Int,
    val userName: String? ,
    val userEmail: String?,
    val comments: String?,
)
