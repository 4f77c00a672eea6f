package app.trust

import android.graphics.drawable.Drawable

/**
 * Clase que define la configuración de los botones de calificación
 */
data class RatingButtonConfig(
    val ratingDrawable: Drawable, val subtitle: String? = null
)
