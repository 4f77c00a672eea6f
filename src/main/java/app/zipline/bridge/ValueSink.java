/*
 * Zipline service that receives values through onValue and a failure through onError, both as
 * plain calls that do not suspend.
 */
package app.zipline.bridge;

import org.jetbrains.annotations.NotNull;

import app.cash.zipline.ZiplineService;

public interface ValueSink<T> extends ZiplineService {
    void onValue(T value);

    void onError(@NotNull Throwable th);
}
