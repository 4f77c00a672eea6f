/*
 * A Callable in which type picks one of three jobs and decides how target is cast. With 0, target
 * is a FirebaseAnalytics, and the task returns M3(120000L) from a k0_2 that was passed inside an
 * X0_2 to the client's f. With 1, target is a yo_2, and the task returns either a long read from a
 * Parcel reply or -2. With any other value, target is an RR, and the task returns a V6_2 built
 * from the device's advertising id info. A target of the wrong type for its case fails with
 * ClassCastException.
 */
package analytics;

import advertising.AdvertisingIdException;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.E30;
import com.google.android.gms.internal.ads.RR;
import com.google.android.gms.internal.ads.V6_2;
import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.c9_2;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.ma_2;
import com.google.android.gms.internal.ads.yo_2;
import com.google.android.gms.internal.measurement.X0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class TaskRunner implements Callable {
    public final int type;
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object call() throws IOException, AdvertisingIdException {
        switch (this.type) {
            case 0:
                y0_2 client = ((FirebaseAnalytics) this.target).a;
                // If a is null, getClass() throws NullPointerException before f is reached.
                client.getClass();
                k0_2 receiver = new k0_2();
                client.f(new X0_2(client, receiver));
                return receiver.M3(120000L);
            case 1:
                ((yo_2) this.target).getClass();
                ga_2 cache = zzv.zzc();
                ka_2 request = ((yo_2) this.target).m;
                // This stays -2 when f is null, when d.o() is false, or when a RemoteException is
                // caught; only a completed reply replaces it.
                long result = -2;
                Object lock = cache.c;
                // The null check of f, the o() test and the Parcel exchange all run while holding
                // the lock object c, so they form one step against any other code that locks c.
                synchronized (lock) {
                    ma_2 service = cache.f;
                    if (service != null && cache.d.o()) {
                        try {
                            a9_2 binder = (a9_2) service;
                            Parcel data = binder.q();
                            c9_2.c(data, request);
                            // The request is written into data, and B is called with code 3;
                            // readLong runs on the reply before recycle, because a recycled Parcel
                            // must not be read.
                            Parcel reply = binder.B(data, 3);
                            long readLong = reply.readLong();
                            reply.recycle();
                            result = readLong;
                        } catch (RemoteException e) {
                            // The exception is logged, and the method goes on to return -2.
                            zzm.zzh("Unable to call into cache service.", e);
                        }
                    }
                }
                return Long.valueOf(result);
            default:
                RR source = (RR) this.target;
                E30 builder = V6_2.e0();
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(source.a);
                String id = advertisingIdInfo.getId();
                // The pattern accepts only 8-4-4-4-12 hex digits in either case, so any other
                // non-null id is stored unchanged.
                if (id != null && id.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
                    // Compact a UUID-formatted id into its 16 raw bytes, Base64-encoded
                    UUID uuid = UUID.fromString(id);
                    byte[] bytes = new byte[16];
                    ByteBuffer buffer = ByteBuffer.wrap(bytes);
                    // ByteBuffer writes big-endian by default, so the bytes follow the id's hex
                    // pairs in order: an id starting 0123abcd gives 0x01, 0x23, 0xab, 0xcd first.
                    buffer.putLong(uuid.getMostSignificantBits());
                    buffer.putLong(uuid.getLeastSignificantBits());
                    id = Base64.encodeToString(bytes, 11);
                }
                // A null id skips all three setters, and builder.i() is returned with nothing set
                // from the advertising info.
                if (id != null) {
                    // Every static V6_2 write on builder.b is preceded by its own k() call.
                    builder.k();
                    V6_2.E((V6_2) builder.b, id);
                    boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                    builder.k();
                    V6_2.U0((V6_2) builder.b, isLimitAdTrackingEnabled);
                    builder.k();
                    V6_2.s0((V6_2) builder.b);
                }
                return (V6_2) builder.i();
        }
    }
}
