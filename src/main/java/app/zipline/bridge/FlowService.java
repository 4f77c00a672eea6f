/*
 * Zipline service whose collect takes a FlowCollector and a continuation; StateFlowService extends
 * it with getValue.
 */
package app.zipline.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

import app.cash.zipline.ZiplineService;

public interface FlowService<T> extends ZiplineService {
    Object collect(@NotNull FlowCollector collector, @NotNull ContinuationImpl continuation);
}
