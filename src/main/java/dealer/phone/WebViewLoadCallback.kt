/*
 * Puts three unrelated callbacks in one class, each casting the two untyped constructor values to
 * what it needs, so a method works only when the instance was built with matching arguments. The
 * no-argument zza returns a timed future from a shared object whose setup runs only on the first
 * call; the four-argument zza completes or fails a result holder after a web view load; apply
 * ignores its Throwable and fetches dealer info for an id, mapped to the phone.
 */
package dealer.phone

import android.os.Bundle
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.FW
import com.google.android.gms.internal.ads.TW
import com.google.android.gms.internal.ads.Ym_2
import com.google.android.gms.internal.ads.an_2
import com.google.android.gms.internal.ads.kE
import com.google.android.gms.internal.ads.rc_2
import com.google.android.gms.internal.ads.x_2
import com.google.android.gms.internal.ads.yk_2
import com.google.android.gms.internal.ads.zp_2
import concurrent.ObservableFuture
import reactive.ResultMapper
import java.util.concurrent.TimeUnit

class WebViewLoadCallback(val first: Any, val second: Any) : ResultMapper<Throwable, Any>, zp_2, FW {
    // zp_2

    override fun zza(): ObservableFuture<*> {
        val adSource = this.first as kE
        val data = this.second as yk_2

        val longValue = zzbe.zzc().a(rc_2.jb) as Long
        val c2 = adSource.c
        // Holding the lock on c2 makes the check of b and setting it to true one step, so two
        // concurrent callers cannot both run the first-call setup.
        return synchronized(c2) {
            if (c2.b) {
                TW.i(c2.a, longValue, TimeUnit.MILLISECONDS, c2.g)
            } else {
                // First call: store the request and start loading.
                c2.b = true
                c2.h = data
                c2.a()
                val future = TW.i(c2.a, longValue, TimeUnit.MILLISECONDS, c2.g)
                future.addListener(x_2(c2, 3), Ym_2.f)
                future
            }
        }
    }

    override fun zza(success: Boolean, errorCode: Int, description: String?, failingUrl: String?) {
        val result = this.second as an_2
        if (success) {
            if (zzbe.zzc().a(rc_2.k2) as Boolean) {
                val loadEnd = zzv.zzC().b()
                (this.first as Bundle).putLong("rendering-webview-load-html-end", loadEnd)
            }
            result.a(null)
            return
        }
        result.b(Exception("Ad Web View failed to load. Error code: $errorCode, Description: $description, Failing URL: $failingUrl"))
    }

    override fun apply(it: Throwable): Any = (this.first as DealerContext)
            .run {
                this.getDealerInfoUseCase.repository
                        .getDealerInfo(this@WebViewLoadCallback.second as String)
                        .map(DealerPhoneExtractor)
            }
}
