/*
 * Holds the resumption state of FavoriteAdRepository.refreshFavoriteAds, and extends the
 * ContinuationImpl from kotlin.coroutines.jvm.internal. Each invokeSuspend stores the resumed
 * value in result, ORs Integer.MIN_VALUE into label, and re-enters refreshFavoriteAds with itself.
 */
package app.favorites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.favorites.repositories.FavoriteAdRepository", f = "FavoriteAdRepository.kt", l = {29, 34}, m = "refreshFavoriteAds")
public final class RefreshFavoriteAdsContinuation extends ContinuationImpl {
    public FavoriteAdRepository repository;
    public Object result;
    public int label;
    public final FavoriteAdRepository outer;

    public RefreshFavoriteAdsContinuation(FavoriteAdRepository favoriteAdRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = favoriteAdRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshFavoriteAds(this);
    }
}
