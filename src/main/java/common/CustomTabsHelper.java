/*
 * Chooses a browser package that can host Custom Tabs and keeps the choice in a static field. It
 * also implements several library callback interfaces: a key check that accepts only 32-byte
 * AES-CMAC keys, a parser for KMS envelope AEAD key templates, and a measurement value getter. The
 * package lookup queries PackageManager and returns the cached result on later calls. A null
 * result counts as not cached, so on a device with no supporting browser the query runs again on
 * every call.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.forms.KeyParser;
import app.measurement.ResultSource;

import com.google.android.gms.internal.ads.C00;
import com.google.android.gms.internal.ads.EX;
import com.google.android.gms.internal.ads.O20;
import com.google.android.gms.internal.ads.OY;
import com.google.android.gms.internal.ads.SA;
import com.google.android.gms.internal.ads.U30;
import com.google.android.gms.internal.ads.a20;
import com.google.android.gms.internal.ads.b00;
import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.u30;
import com.google.android.gms.internal.ads.y40;
import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.gms.internal.measurement.F4_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper implements ResultSource, b00, h00, SA {
    /**
     * Set only by getCustomTabsPackage; while it is null, the next call repeats the whole lookup.
     */
    public static String cachedPackage;

    public CustomTabsHelper() {
    }

    // Packs the float bits into the high 32 bits and the flag into the low bits.
    public static final long packFloatAndFlag(float f, boolean z) {
        // Example: f = 1.0f has bits 0x3F800000, and with z = true the result is
        // 0x3F80000000000001L; the flag always sits in bit 0.
        return (z ? 1L : 0L) & 0xffffffffL | (long) Float.floatToIntBits(f) << 32;
    }

    // Picks a browser package that supports Custom Tabs, preferring the default browser.
    public static String getCustomTabsPackage(Context context) {
        String cached = cachedPackage;
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        // One VIEW intent with an http URI is resolved twice: resolveActivity gives the default
        // handler, and queryIntentActivities gives every candidate.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 0);
        String defaultPackage = defaultInfo != null ? defaultInfo.activityInfo.packageName : null;
        List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList supportingPackages = new ArrayList();
        for (ResolveInfo resolveInfo : resolvedActivities) {
            // A candidate counts only if its own package also answers the Custom Tabs service
            // action.
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                supportingPackages.add(resolveInfo.activityInfo.packageName);
            }
        }
        // With no candidates the cache stays null; with exactly one, that package is used whatever
        // the default is.
        if (supportingPackages.isEmpty()) {
            cachedPackage = null;
        } else if (supportingPackages.size() == 1) {
            cachedPackage = (String) supportingPackages.get(0);
        } else {
            if (!TextUtils.isEmpty(defaultPackage)) {
                boolean hasSpecializedHandlers = false;
                try {
                    // Flag 64 is PackageManager.GET_RESOLVED_FILTER, which fills handler.filter so
                    // that its data authorities and paths can be inspected below.
                    List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                    if (handlers != null && handlers.size() != 0) {
                        for (ResolveInfo handler : handlers) {
                            IntentFilter filter = handler.filter;
                            // If any handler declares both data authorities and data paths, the
                            // default handler is not chosen, and the Chrome channels are tried
                            // instead.
                            if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && handler.activityInfo != null) {
                                hasSpecializedHandlers = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException unused) {
                    // A failing query is logged and treated as finding no specialized handlers, so
                    // the default package can still be chosen.
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
                if (!hasSpecializedHandlers && supportingPackages.contains(defaultPackage)) {
                    cachedPackage = defaultPackage;
                    return cachedPackage;
                }
            }
            // Without a usable default, stable Chrome is preferred over beta, then dev; if none is
            // installed, the cache keeps the null it held on this path.
            if (supportingPackages.contains("com.android.chrome")) {
                cachedPackage = "com.android.chrome";
            } else if (supportingPackages.contains("com.chrome.beta")) {
                cachedPackage = "com.chrome.beta";
            } else if (supportingPackages.contains("com.chrome.dev")) {
                cachedPackage = "com.chrome.dev";
            }
        }
        return cachedPackage;
    }

    /**
     * Accepts a key only when its key.b.a value is 32 and wraps it in O20; any other value throws
     * GeneralSecurityException before anything is built.
     */
    @Override
    public Object b(KeyParser keyParser) throws GeneralSecurityException {
        C00 key = (C00) keyParser;
        if (key.b.a != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        return new O20(key);
    }

    @Override
    public EX c(q00 serialization) throws GeneralSecurityException {
        a20 keyTemplate = serialization.b;
        // A type URL other than the KMS envelope AEAD one throws IllegalArgumentException, not
        // GeneralSecurityException, so callers catching only the latter will not see it.
        if (!keyTemplate.K().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ".concat(String.valueOf(keyTemplate.K())));
        }
        r20 keyFormat;
        // The template's value bytes are parsed as the key format; a U30 parse failure is rethrown
        // as GeneralSecurityException with the cause kept.
        try {
            g30 value = keyTemplate.J();
            u30 registry = u30.b;
            y40 extensions = y40.c;
            keyFormat = r20.H(value, u30.c);
        } catch (U30 e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
        return OY.a(keyFormat, keyTemplate.I());
    }

    public Object evaluate(float f, float f1, Object o, Object o1, float f2, float f3, float f4) {
        throw null;
    }

    @Override
    public Object get() {
        return ((F4_2) C4_2.b.get()).y();
    }

    @Override
    public void zza_4(Object obj) {
        c80 item = (c80) obj;
    }
}
