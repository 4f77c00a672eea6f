/*
 * One rating choice: id, image, optional title, selection flag, content description.
 */
package app.feedback.question

import android.graphics.drawable.Drawable

data class Rating(
    val id: Int,
    val image: Drawable,
    val title: String?,
    val isSelected: Boolean,
    val contentDescription: String
)
