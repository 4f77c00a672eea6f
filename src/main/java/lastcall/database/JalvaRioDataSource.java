package lastcall.database;


import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Keyed by plain adId strings, while the DAO takes whole JalvaRio entities.
 */
public interface JalvaRioDataSource {
    Object insert(@NotNull String adId, @NotNull Continuation continuation);

    Object hasEverSeenThisLastCall(@NotNull String adId, @NotNull Continuation continuation);
}
