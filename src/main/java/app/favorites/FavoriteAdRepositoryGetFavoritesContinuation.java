/*
 * Saved state for a suspended getFavoriteAds call on FavoriteAdRepository. When the coroutine
 * resumes, invokeSuspend stores the delivered value and marks label. It then calls getFavoriteAds
 * with this object as its continuation.
 */
package app.favorites;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.favorites.repositories.FavoriteAdRepository", f = "FavoriteAdRepository.kt", l = {24}, m = "getFavorites$suspendImpl")
public final class FavoriteAdRepositoryGetFavoritesContinuation extends ContinuationImpl {
    public FavoriteAdRepository repository;
    public Object result;
    public int label;
    public final FavoriteAdRepository outer;

    public FavoriteAdRepositoryGetFavoritesContinuation(FavoriteAdRepository favoriteAdRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = favoriteAdRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // The result is kept before label is marked. For example, label 1 becomes 1 |
        // Integer.MIN_VALUE, which is -2147483647, while the low bits keep the step.
        this.result = obj;
        // Sign bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters getFavoriteAds, passing this object back as the continuation.
        return this.outer.getFavoriteAds(this);
    }
}
