/*
 * Suspend-style DAO contract: insert one JalvaRio, or check by adId whether a last call has been
 * seen.
 */
package lastcall.database;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface JalvaRioDao {
    Object insert(@NotNull JalvaRio jalvaRio, @NotNull Continuation continuation);

    Object hasEverSeenThisLastCall(@NotNull String adId, @NotNull Continuation continuation);
}
