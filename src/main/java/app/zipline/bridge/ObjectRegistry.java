package app.zipline.bridge;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import app.cash.zipline.ZiplineService;
import org.jetbrains.annotations.NotNull;

/**
 * Shared set of active handles and the reference queue for bridged services.
 */
public final class ObjectRegistry {
    /**
     * Single add and remove calls lock the set, but iterating over it needs a synchronized block
     * on the set. Insertion order is kept.
     */
    public static final Set<ActiveHandle> activeHandles = Collections.synchronizedSet(new LinkedHashSet<ActiveHandle>());
    @NotNull
    public static final ReferenceQueue<ZiplineService> referenceQueue = new ReferenceQueue();
}
