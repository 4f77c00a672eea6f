/*
 * Adapts one untyped delegate to several callback interfaces. Each override casts the delegate to
 * the type it expects, so only the overrides that match what the constructor received can work;
 * any other call fails with ClassCastException. The secondary constructors pass an
 * OnSuccessFunction or a new SparseArray as that delegate.
 */
package app.ads.callbacks

import Xn.c_2
import android.os.RemoteException
import android.util.SparseArray
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.internal.client.zzeb
import com.google.android.gms.internal.ads.AO
import com.google.android.gms.internal.ads.Dt_2
import com.google.android.gms.internal.ads.Pn_2
import com.google.android.gms.internal.ads.TD
import com.google.android.gms.internal.ads.TW
import com.google.android.gms.internal.ads.Ym_2
import com.google.android.gms.internal.ads.aE
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.ads.bE
import com.google.android.gms.internal.ads.lO
import interactors.CategoryInteractor
import ym.k_2

class WrappedCallback(val delegate: Any) :
    dn.g_2, dn.h_2, InitializationStatus, aE, Dt_2, jr.h_2 {
    constructor(function: OnSuccessFunction) : this(function as Any)
    constructor() : this(SparseArray<Any>())

    /**
     * Under the connection's lock, status 1 or 3 returns the connection's future a. Only the first
     * such call, while c is false, sets status 3, records the request's h, calls
     * checkAvailabilityAndConnect and attaches a Pn_2 listener. Any other status returns
     * TW.d(TD(2)).
     */
    override fun a(request: al_2): c_2<*> {
        val connection = (delegate as bE).b
        val requestValue = request.h
        val lock = connection.b
        synchronized(lock) {
            val status = connection.h
            val unit = if (status == 1 || status == 3) {
                if (connection.c) {
                    connection.a
                } else {
                    // Status and c are set before connecting, so a repeated call only returns the
                    // future.
                    connection.h = 3
                    connection.c = true
                    connection.g = requestValue
                    connection.f.checkAvailabilityAndConnect()
                    val future = connection.a
                    val callback = Pn_2(connection, 1)
                    val executor = Ym_2.f
                    future.a.d(callback, executor)
                    connection.a
                }
            } else {
                TW.d(TD(2))
            }
            return unit
        }
    }

    /**
     * Treats the input as a user id string and loads it through the CategoryInteractor's source.
     */
    override fun apply(input: Any?): Any? {
        val userId = input as String
        return (delegate as CategoryInteractor).source.load(userId)
    }

    override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
        return delegate as HashMap<String, AdapterStatus>
    }

    /**
     * A RemoteException from cancel is swallowed; other exceptions still propagate.
     */
    override fun onCanceled() {
        val call = delegate as k_2
        try {
            call.cancel()
        } catch (e: RemoteException) {
            // a failed cancel is ignored
        }
    }

    override fun onSuccess(value: Any?) {
        (delegate as OnSuccessFunction).invoke(value)
    }

    /**
     * Any Throwable from the loader's zzh call is rethrown wrapped in lO.
     */
    @Throws(lO::class)
    override fun zza(): zzeb {
        val loader = delegate as AO
        try {
            return loader.a.zzh()
        } catch (th: Throwable) {
            throw lO(th)
        }
    }
}
