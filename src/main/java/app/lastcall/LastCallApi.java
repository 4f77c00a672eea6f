/*
 * Contract for fetching last-call data and sending last-call leads. Each method takes the caller's
 * continuation last and returns an untyped Object. The continuation classes in this package call
 * these methods again when they are resumed.
 */
package app.lastcall;

import coches.net.lastcall.api.LastCallRequestDTO;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

public interface LastCallApi {
    Object getLastCall(@NotNull String id, @NotNull String dealership, @NotNull ContinuationImpl cont);

    Object getLastCallWithAdId(@NotNull String body, @NotNull String id, @NotNull String ad, @NotNull ContinuationImpl cont);

    Object sendLastCallLead(@NotNull LastCallRequestDTO body, @NotNull ContinuationImpl cont);

    Object sendLastCallLeadTwoDealers(@NotNull LastCallRequestDTO body, @NotNull ContinuationImpl cont);
}
