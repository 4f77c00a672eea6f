/*
 * Zipline service that takes values through emit, which suspends: it receives a continuation and
 * returns an Object.
 */
package app.zipline.bridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.cash.zipline.ZiplineService;
import org.jetbrains.annotations.NotNull;

public interface FlowCollector<T> extends ZiplineService {
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}
