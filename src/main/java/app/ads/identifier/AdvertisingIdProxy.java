/*
 * Client side of a Binder interface for reading an identifier string and two boolean flags. Each
 * method writes the same interface token into a fresh request parcel and sends it through the
 * inherited transact with a fixed code. It then reads one value from the reply and recycles the
 * reply. BinderProxy.transact recycles the request parcel, so these methods only recycle the
 * reply.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 1. The reply holds one string, which is returned as read.
        Parcel transact = transact(parcel, 1);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(parcel, 6);
        int flag = ProxyConstants.FLAG_NONE;
        boolean result = false;
        // Any nonzero int in the reply reads as true. Zero gives false.
        if (transact.readInt() != 0) {
            result = true;
        }
        transact.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingDisabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int flag = ProxyConstants.FLAG_NONE;
        // Unlike the other two calls, this request carries an extra int argument of 1 after the
        // token, and it goes out with code 2.
        parcel.writeInt(1);
        Parcel transact = transact(parcel, 2);
        boolean result = false;
        if (transact.readInt() != 0) {
            result = true;
        }
        transact.recycle();
        return result;
    }
}
