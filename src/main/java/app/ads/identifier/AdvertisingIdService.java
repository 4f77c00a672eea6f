/*
 * Binder-facing contract for one identifier string and two boolean flags, where each call may
 * throw RemoteException.
 */
package app.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isLimitAdTrackingDisabled() throws RemoteException;
}
