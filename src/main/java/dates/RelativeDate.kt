package dates

import java.util.Date
import java.util.concurrent.TimeUnit

/** How long ago the date was, in Spanish: "hoy", "hace 3 días", "hace 2 meses", "hace 1 año". */
fun Date.toRelativePreFormattedDate(now: Date = Date()): String {
    val days = TimeUnit.MILLISECONDS.toDays(now.time - time).toInt()
    val months = days / 30
    val years = months / 12
    return when {
        days <= 0 -> "hoy"
        days == 1 -> "ayer"
        days < 31 -> "hace $days días"
        months < 12 -> if (months == 1) "hace 1 mes" else "hace $months meses"
        else -> if (years == 1) "hace 1 año" else "hace $years años"
    }
}
