/*
 * Contract for favourite ad ids: a Flow of favourites, a suspending fetch, a synchronous
 * membership check, suspending add and remove of a single id, and a plain bulk remove. Suspending
 * methods take the caller's ContinuationImpl and return Object.
 */
package app.favorites;

import coroutines.ContinuationImpl;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FavoritesRepository {
    @NotNull
    Flow favoritesFlow();

    Object getFavorites(@NotNull ContinuationImpl continuation);

    boolean isFavorite(@NotNull String adId);

    Object putFavorite(@NotNull String adId, ArrayList favorites, @NotNull ContinuationImpl continuation);

    Object removeFavorite(@NotNull String adId, @NotNull ContinuationImpl continuation);

    void removeFavorites(@NotNull List<String> ids);
}
