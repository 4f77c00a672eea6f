/*
 * Zipline service with one cancel operation; OutboundCallCanceler calls it to stop a pending call.
 */
package app.zipline.bridge;

import app.cash.zipline.ZiplineService;

public interface Cancelable extends ZiplineService {
    void cancel();
}
