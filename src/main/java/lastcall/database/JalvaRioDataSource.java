package lastcall.database;

import ad.detail.ResumeTrackingCoroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Keyed by plain adId strings, while the DAO takes whole JalvaRio entities.
 */
public interface JalvaRioDataSource {
    Object insert(@NotNull String adId, @NotNull ResumeTrackingCoroutine continuation);

    Object hasEverSeenThisLastCall(@NotNull String adId, @NotNull ContinuationImpl continuation);
}
