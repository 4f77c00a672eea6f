/*
 * Adapts a y0_2 to the AnalyticsService interface, and every method forwards to the one client
 * held in the field. Query methods return whatever d, e, a or b gives, with no checks or
 * conversion. Void methods wrap the client and their arguments in a new object such as a1_2 or
 * L0_2 and pass it to f. The four fetch methods also put a fresh k0_2 inside that object and then
 * return what its M3 gives, so the object must reach f before M3 is called.
 */
package analytics;

import app.measurement.AnalyticsService;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.O0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.S0_2;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements AnalyticsService {
    /**
     * Set once in the constructor and final, so every call on a bridge goes to the same client.
     */
    public final y0_2 client;

    public AnalyticsBridge(y0_2 client) {
        this.client = client;
    }

    @Override // app.measurement.AnalyticsService
    public final List<Bundle> getBundles(String str, String str2) {
        return this.client.d(str, str2);
    }

    @Override // app.measurement.AnalyticsService
    public final void sendBundle(String str, Bundle bundle, String str2) {
        y0_2 client = this.client;
        // a1_2 takes the two strings before the Bundle, so its argument order differs from this
        // method's (str, bundle, str2).
        client.f(new a1_2(client, str, str2, bundle));
    }

    @Override // app.measurement.AnalyticsService
    public final Map<String, Object> getValues(String str, String str2, boolean flag) {
        return this.client.e(str, str2, flag);
    }

    @Override // app.measurement.AnalyticsService
    public final void sendName(String str) {
        y0_2 client = this.client;
        client.f(new L0_2(client, str));
    }

    @Override // app.measurement.AnalyticsService
    public final void setBundle(Bundle bundle) {
        y0_2 client = this.client;
        client.f(new z0_2(client, bundle));
    }

    @Override // app.measurement.AnalyticsService
    public final void postBundle(String str, Bundle bundle, String str2) {
        y0_2 client = this.client;
        // This reorders the arguments the same way sendBundle does, but builds a D0_2.
        client.f(new D0_2(client, str, str2, bundle));
    }

    @Override // app.measurement.AnalyticsService
    public final int getCount(String str) {
        return this.client.a(str);
    }

    @Override // app.measurement.AnalyticsService
    public final void postName(String str) {
        y0_2 client = this.client;
        client.f(new M0_2(client, str));
    }

    @Override // app.measurement.AnalyticsService
    public final long getLongValue() {
        return this.client.b();
    }

    @Override // app.measurement.AnalyticsService
    public final String fetchQuickString() {
        y0_2 client = this.client;
        // Each call makes its own k0_2, so separate fetches never share a receiver.
        k0_2 receiver = new k0_2();
        client.f(new N0_2(client, receiver));
        // Passes 50 to M3, while the other three fetch methods pass 500.
        return receiver.M3(50L);
    }

    @Override // app.measurement.AnalyticsService
    public final String fetchString() {
        y0_2 client = this.client;
        k0_2 receiver = new k0_2();
        client.f(new S0_2(client, receiver));
        return receiver.M3(500L);
    }

    @Override // app.measurement.AnalyticsService
    public final String fetchOtherString() {
        y0_2 client = this.client;
        k0_2 receiver = new k0_2();
        client.f(new P0_2(client, receiver));
        return receiver.M3(500L);
    }

    @Override // app.measurement.AnalyticsService
    public final String fetchNextString() {
        y0_2 client = this.client;
        k0_2 receiver = new k0_2();
        client.f(new O0_2(client, receiver));
        return receiver.M3(500L);
    }
}
