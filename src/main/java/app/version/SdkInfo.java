/*
 * Exposes the version name as a compile-time String constant, which is copied into each place that
 * reads it.
 */
package app.version;

import androidx.annotation.NonNull;

public final class SdkInfo {

    @NonNull
    public static final String versionName = "6.0.1";
}
