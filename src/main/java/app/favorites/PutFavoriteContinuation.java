/*
 * Holds state across suspension of FavoritesIdRepositoryImpl.putFavorite. On resumption,
 * invokeSuspend records the result, sets the high bit of label, and calls putFavorite with null
 * for the id and list and this object last. The adId and repository fields are public slots that
 * are never assigned in this class.
 */
package app.favorites;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.favorites.repositories.FavoritesIdRepositoryImpl", f = "FavoritesIdRepositoryImpl.kt", l = {35}, m = "putFavorite")
public final class PutFavoriteContinuation extends ContinuationImpl {
    public String adId;
    public final FavoritesIdRepositoryImpl outer;
    public FavoritesIdRepositoryImpl repository;
    public Object result;
    public int label;

    public PutFavoriteContinuation(FavoritesIdRepositoryImpl favoritesIdRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = favoritesIdRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.outer.putFavorite(null, null, this);
    }
}
