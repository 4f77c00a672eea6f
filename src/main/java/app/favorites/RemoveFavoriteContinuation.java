/*
 * Continuation for FavoritesIdRepositoryImpl.removeFavorite that carries adId, a repository slot,
 * the result and the label. invokeSuspend sets result, ORs the sign bit into label (so 2 becomes
 * -2147483646), and calls removeFavorite again with a null id and this object. adId is public and
 * not set here.
 */
package app.favorites;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.favorites.repositories.FavoritesIdRepositoryImpl", f = "FavoritesIdRepositoryImpl.kt", l = {42}, m = "removeFavorite")
public final class RemoveFavoriteContinuation extends ContinuationImpl {
    public String adId;
    public final FavoritesIdRepositoryImpl outer;
    public FavoritesIdRepositoryImpl repository;
    public Object result;
    public int label;

    public RemoveFavoriteContinuation(FavoritesIdRepositoryImpl favoritesIdRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = favoritesIdRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.outer.removeFavorite(null, this);
    }
}
