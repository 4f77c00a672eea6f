/*
 * Parses serialized AES-GCM or HMAC keys and returns constants, fetched values or callback calls,
 * with each overridden method's behaviour chosen by the variant fixed at construction. The
 * companion holds separate static helpers for argument checks, constraint sizing, priority names
 * and product maps. In e, variant 10 takes the AES-GCM path and every other variant takes the HMAC
 * path. The float constructor sets variant 12, so those instances parse HMAC keys.
 */
package app.forms

import app.measurement.ResultSource
import com.google.android.gms.internal.ads.AZ
import com.google.android.gms.internal.ads.Aw
import com.google.android.gms.internal.ads.Bv
import com.google.android.gms.internal.ads.C2_2
import com.google.android.gms.internal.ads.CO
import com.google.android.gms.internal.ads.E10
import com.google.android.gms.internal.ads.Kg_2
import com.google.android.gms.internal.ads.L00
import com.google.android.gms.internal.ads.P00
import com.google.android.gms.internal.ads.Q00
import com.google.android.gms.internal.ads.R00
import com.google.android.gms.internal.ads.R10
import com.google.android.gms.internal.ads.S00
import com.google.android.gms.internal.ads.SA
import com.google.android.gms.internal.ads.ST
import com.google.android.gms.internal.ads.U30
import com.google.android.gms.internal.ads.d10
import com.google.android.gms.internal.ads.dZ
import com.google.android.gms.internal.ads.g30
import com.google.android.gms.internal.ads.gY
import com.google.android.gms.internal.ads.l70
import com.google.android.gms.internal.ads.mY
import com.google.android.gms.internal.ads.oY
import com.google.android.gms.internal.ads.p00
import com.google.android.gms.internal.ads.u30
import com.google.android.gms.internal.ads.y40
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.d5_2
import parsing.MalformedDataException
import preconditions.Checks
import purchases.Product
import rounding.PixelRounding
import sizing.BoundsFactory
import support.Capability
import text.OverflowMode
import units.Bounds
import java.security.GeneralSecurityException

class KeyParser : Capability, ResultSource, Aw, ST, AZ, SA {
    /**
     * Every when below reads variant, and values no branch names fall through to that method's
     * else case.
     */
    val variant: Int

    override fun a(): Boolean {
        return true
    }

    @Throws(GeneralSecurityException::class)
    override fun e(keyProto: p00): Any {
        when (variant) {
            10 -> {
                // The type URL is checked outside the try, so a mismatch escapes as
                // IllegalArgumentException, not as GeneralSecurityException.
                if ("type.googleapis.com/google.crypto.tink.AesGcmKey" != keyProto.a) {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey")
                }
                try {
                    val keyValue: g30? = keyProto.c
                    u30.b
                    y40.c
                    val protoKey = E10.G(keyValue, u30.c)
                    if (protoKey.E() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = mY()
                    paramsBuilder.b(protoKey.H().g())
                    paramsBuilder.a()
                    paramsBuilder.c()
                    paramsBuilder.d = dZ.a(keyProto.e)
                    val parameters: oY? = paramsBuilder.d()
                    val keyBuilder = gY()
                    keyBuilder.a = parameters
                    keyBuilder.b = C2_2.b(protoKey.H().a())
                    keyBuilder.c = keyProto.f
                    return keyBuilder.a()
                } catch (e: U30) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            else -> {
                if ("type.googleapis.com/google.crypto.tink.HmacKey" != keyProto.a) {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyValue: g30? = keyProto.c
                    u30.b
                    y40.c
                    val protoParams = R10.H(keyValue, u30.c)
                    if (protoParams.E() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } else {
                        val params = P00()
                        params.a(protoParams.J().g())
                        params.b(protoParams.I().E())
                        // The results of d10.b.b and d10.a.b are cast to the builder's field
                        // types. A mismatch raises ClassCastException, which neither catch below
                        // converts.
                        params.c = d10.b.b(protoParams.I().F()) as Q00?
                        params.d = d10.a.b(keyProto.e) as R00?
                        val parameters: S00? = params.c()
                        val keyBuilder = L00()
                        keyBuilder.a = parameters
                        keyBuilder.b = C2_2.b(protoParams.J().a())
                        keyBuilder.c = keyProto.f
                        return keyBuilder.a()
                    }
                } catch (e: U30) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Variants 5 and 6 return values fetched through C4_2.b and a5_2.b after casting. Every other
     * variant, including 10 and 12, returns the constant 265.
     */
    override fun zza_3(): Any? {
        when (variant) {
            5 -> return (C4_2.b.get() as F4_2).zzau()
            6 -> return (a5_2.b.get() as d5_2).zzd()
            else -> {
                return 265
            }
        }
    }

    /**
     * Variant 7 needs a Bv target and passes it CO.d(11, null, null). Any other variant needs a
     * Kg_2 target and calls zzs() on it.
     */
    override fun zza_4(target: Any?) {
        when (variant) {
            7 -> {
                (target as Bv).f(CO.d(11, null, null))
                return
            }
            else -> {
                val callback = target as Kg_2
                val marker = l70.V
                callback.zzs()
                return
            }
        }
    }

    constructor(f: Float) {
        variant = 12
    }

    constructor(i: Int) {
        variant = i
    }

    override fun shutdown() {
    }

    companion object {
        @JvmStatic
        @Throws(MalformedDataException::class)
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw MalformedDataException.create(null, message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException(name + " cannot be negative but was: " + value)
            }
        }

        @JvmStatic
        fun computeSampleRange(constraints: Long, wrap: Boolean, overflow: Int, width: Float): Long {
            var maxWidth: Int
            // Width is unbounded when the incoming width is unbounded, or when wrap is off and
            // overflow does not match mode 2. Otherwise the incoming max width is used.
            if (!wrap && !OverflowMode.matches(overflow, 2) || !Bounds.hasBoundedWidth(constraints)) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = Bounds.maxWidth(constraints)
            }
            // Equal min and max widths skip the measured width. For example, constraints of
            // 300..300 keep 300.
            if (Bounds.minWidth(constraints) != maxWidth) {
                maxWidth = PixelRounding.ceil(width).coerceIn(Bounds.minWidth(constraints), maxWidth)
            }
            val maxHeight = Bounds.maxHeight(constraints)
            // Math.min(0, 262142) is always 0, so the result's min width is 0, and its min height
            // is 0 unless heightLimit is negative.
            val minWidth = Math.min(0, 262142)
            val cappedMaxWidth =
                if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val heightLimit =
                BoundsFactory.maxAllowedFor(if (cappedMaxWidth == Int.MAX_VALUE) minWidth else cappedMaxWidth)
            val cappedMaxHeight =
                if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return BoundsFactory.create(
                minWidth,
                cappedMaxWidth,
                Math.min(heightLimit, 0),
                cappedMaxHeight
            )
        }

        @JvmStatic
        fun priorityName(priority: Int): String {
            when (priority) {
                100 -> return "HIGH_ACCURACY"
                102 -> return "BALANCED_POWER_ACCURACY"
                104 -> return "LOW_POWER"
                105 -> return "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun toProductMap(item: Product): Map<String, Any?> {
            return mapOf("id" to item.id, "category" to "visibility products", "price" to item.price, "quantity" to 1)
        }

        @JvmStatic
        fun validatePriority(priority: Int) {
            var valid = false
            if (priority != 100 && priority != 102 && priority != 104) {
                if (priority == 105) {
                    valid = true
                }
            } else {
                valid = true
            }
            Checks.checkArgument(valid, "priority %d must be a Priority.PRIORITY_* constant", priority)
        }
    }
}
