package messaging.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import coches.net.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageStatus
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The images of the conversation rows: the status of a sent message and the placeholders.
 */
class MessagingImageResourceProvider {
    @DrawableRes
    fun statusIcon(status: Int): Int = when (status) {
        MessageStatus.READ -> R.drawable.mc_status_read
        MessageStatus.SENT -> R.drawable.mc_status_sent
        MessageStatus.FAILED -> R.drawable.mc_status_failed
        else -> R.drawable.mc_status_pending
    }

    @DrawableRes
    fun avatarPlaceholder(): Int = R.drawable.mc_placeholder
}

/**
 * Draws a drawable into a bitmap, for the map markers of the location messages.
 */
class BitmapExtractor {
    fun markerOf(context: Context, @DrawableRes drawableId: Int): BitmapDescriptor {
        val drawable = AppCompatResources.getDrawable(context, drawableId)
            ?: return BitmapDescriptorFactory.defaultMarker()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/**
 * The time of a message as the rows show it: the hour for today's, the date for older ones.
 */
class ElapsedTimeDisplay {
    fun display(timestamp: Long, now: Long = System.currentTimeMillis()): String {
        if (timestamp <= 0) return ""
        val sameDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).run { format(Date(timestamp)) == format(Date(now)) }
        val pattern = if (sameDay) "HH:mm" else "dd/MM/yy"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
    }
}

/**
 * Tells the web addresses a message may open: http and https ones.
 */
class UrlValidator {
    fun isValid(url: String?): Boolean =
        url != null && android.util.Patterns.WEB_URL.matcher(url).matches() &&
            (url.startsWith("https://") || url.startsWith("http://"))
}
