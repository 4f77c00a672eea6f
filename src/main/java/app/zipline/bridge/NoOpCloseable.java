/*
 * Zipline service with an empty close, so closing it has no effect and releases nothing.
 */
package app.zipline.bridge;

import app.cash.zipline.ZiplineService;

public final class NoOpCloseable implements ZiplineService {
    @Override
    public final void close() {
    }
}
