/*
 * Closes an insertion-ordered set of BridgeHandle entries at most once. close sets closed, copies
 * the set to an array and empties the set, then closes whatever each handle's binder binds for
 * that handle.
 */
package app.resource;

import app.zipline.bridge.BridgeHandle;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public final class ResourceGroup implements AutoCloseable {
  public boolean closed;

  @NotNull
  public final LinkedHashSet entries = new LinkedHashSet();

  @Override
  public final void close() throws Exception {
    if (this.closed) {
      return;
    }
    this.closed = true;
    LinkedHashSet linkedHashSet = this.entries;
    // Iterating the copy means the loop never walks the live set, which is already empty before
    // the first close runs.
    Object[] objArray = linkedHashSet.toArray(new BridgeHandle[0]);
    linkedHashSet.clear();
    for (BridgeHandle bridgeHandle : (BridgeHandle[]) objArray) {
      bridgeHandle.binder.bind(bridgeHandle)
          .close();
    }
  }
}
