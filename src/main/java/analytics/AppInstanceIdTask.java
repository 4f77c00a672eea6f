/*
 * A Callable that passes a W0_2 holding a fresh k0_2 to f of the FirebaseAnalytics field a, then
 * returns the result of k0_2.E for Long.class and receiver.B(120000L), cast to Long; getClass()
 * throws NullPointerException first if a is null.
 */
package analytics;

import com.google.android.gms.internal.measurement.W0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdTask(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    public final Object call() {
        y0_2 client = this.analytics.a;
        client.getClass();
        k0_2 receiver = new k0_2();
        client.f(new W0_2(client, receiver));
        return (Long) k0_2.E(Long.class, receiver.B(120000L));
    }
}
