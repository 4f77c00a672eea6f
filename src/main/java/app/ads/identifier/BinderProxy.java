/*
 * Wraps an IBinder and sends synchronous transactions through it. The reply parcel goes back to
 * the caller, who must recycle it.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Takes ownership of data and recycles it in the finally block on every path. On success the
     * reply comes back unrecycled, and flag 0 makes the call wait for that reply.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers read results
            // only after a successful call.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
