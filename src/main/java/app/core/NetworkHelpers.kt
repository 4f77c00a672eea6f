/*
 * Puts unrelated helpers behind one class: three interface implementations plus static utilities
 * in the companion. apply turns a Throwable into Outcome.Known when it equals KnownFailure, and
 * into Outcome.Other for anything else; c returns the shared scheduled executor held by
 * ExecutorsRegistrar.b.
 */
package app.core

import android.os.Parcel
import com.google.android.gms.internal.ads.c9_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import failures.KnownFailure
import fo.x_2
import java.util.concurrent.ScheduledExecutorService
import outcomes.Outcome
import p2.m_2

class NetworkHelpers : jr.h_2<Any, Any>, fo.d_2<Any>, m_2.a_2<Any> {

    override fun apply(o: Any): Any {
        val error = o as Throwable
        return if (error == KnownFailure) Outcome.Known else Outcome.Other
    }

    override fun c(container: x_2): Any =
        ExecutorsRegistrar.b.get() as ScheduledExecutorService

    override fun invoke(listener: Any) {
        listener as u2.b_2
    }

    companion object {

        @JvmStatic
        fun networkTypeName(type: Int): String = when (type) {
            1 -> "slow_2g"
            2 -> "2g"
            3 -> "3g"
            4 -> "4g"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun readObjectWrapper(parcel: Parcel, otherParcel: Parcel): Gm.b_2 {
            // The binder is read from parcel before otherParcel is passed on, so the reads happen
            // in that order.
            val wrapper = Gm.b_2.a_2.B(parcel.readStrongBinder())
            c9_2.b(otherParcel)
            return wrapper
        }

        @JvmStatic
        fun concat(first: String, second: String): String =
            StringBuilder(first).append(second).toString()

        @JvmStatic
        fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Checks run in argument order, so if one throws, the later arguments are never
            // checked.
            Checks.check(first)
            Checks.check(second)
            Checks.check(third)
            Checks.check(fourth)
            Checks.check(fifth)
        }
    }
}
