/*
 * Calls setFavorite on the stored FavoriteController with the flag fixed at construction, so each
 * invoke repeats the same value rather than flipping it.
 */
package ad.detail;

import coches.net.detail.FavoriteController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteToggleAction implements Function0<Unit> {
    public final FavoriteController handler;
    public final boolean favorite;

    public FavoriteToggleAction(FavoriteController handler, boolean favorite) {
        this.handler = handler;
        this.favorite = favorite;
    }

    @Override
    public final Unit invoke() {
        this.handler.setFavorite(this.favorite);
        return Unit.INSTANCE;
    }
}
