/*
 * Continuation object for FavoritesIdRepositoryImpl.getFavorites that keeps the outer repository,
 * a repository slot, the last resumed value and a step label. invokeSuspend saves the incoming
 * value in result, sets the sign bit of label, and calls getFavorites with itself.
 */
package app.favorites;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.favorites.repositories.FavoritesIdRepositoryImpl", f = "FavoritesIdRepositoryImpl.kt", l = {22}, m = "getFavorites")
public final class FavoritesIdRepositoryImplGetFavoritesContinuation extends ContinuationImpl {
    public FavoritesIdRepositoryImpl repository;
    public Object result;
    public int label;
    public final FavoritesIdRepositoryImpl outer;

    public FavoritesIdRepositoryImplGetFavoritesContinuation(FavoritesIdRepositoryImpl favoritesIdRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = favoritesIdRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        // The outer method receives this same object, so result and label are how the resumed
        // value and the step reach it.
        return this.outer.getFavorites(this);
    }
}
