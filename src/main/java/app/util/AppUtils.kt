package app.util

import android.net.Uri
import app.measurement.ResultSource
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.K5_2
import org.koin.core.context.GlobalContext

/**
 * [ResultSource] whose value is read from one of two measurement flags, selected by [mode].
 * The companion holds a set of unrelated static helpers.
 */
class AppUtils(private val mode: Int) : ResultSource {
    /**
     * The casts throw ClassCastException if either flag supplier returns another type; any mode
     * other than 2 reads the second flag.
     */
    override fun getValue(): Any = when (mode) {
        2 -> (C4_2.b.get() as F4_2).m().toInt()
        else -> (K5_2.b.get() as J5_2).zzc()
    }
    companion object {
        @JvmStatic
        fun requireNonNegative(n: Long, name: String) {
            // Zero passes; a negative value throws IllegalArgumentException naming the argument.
            require(n >= 0) { "$name ($n) must be >= 0" }
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Null, a missing scheme or a missing authority gives false; the comparison is
            // case-sensitive.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Linear interpolation between [a] and [b] at ratio [t].
         *
         * When [t] is 0.0 returns [a]; when [t] is 1.0 returns [b].
         */
        @JvmStatic
        fun lerpInt(t: Float, a: Int, b: Int): Int =
            a + Math.round((b - a).toDouble() * t).toInt()

        /**
         * Linear interpolation between [a] and [b] at ratio [t].
         */
        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float =
            (1 - t) * a + t * b

        /**
         * Cube root approximation.
         *
         * A bit-level initial guess is refined by two Newton-Raphson steps.
         */
        @JvmStatic
        fun cubeRoot(x: Float): Float {
            val intView = x.toRawBits()
            val seed = ((intView.toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            var y = Float.fromBits(seed)
            // Newton step for y³ = x: y - (y³ - x) / (3y²), written as y - (y - x/y²)/3.
            y -= (y - x / (y * y)) * (1f / 3f)
            y -= (y - x / (y * y)) * (1f / 3f)
            return y
        }

        /** Java-friendly bridge: resolves an instance of [clazz] from the global Koin container. */
        @JvmStatic
        fun getFromKoin(clazz: Class<*>): Any? {
            // Resolves with no qualifier and no parameters.
            return GlobalContext.get().get(clazz.kotlin, null, null)
        }
    }
}
