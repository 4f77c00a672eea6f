/*
 * Passes each DetailAction it receives, together with the stored favourite flag, to
 * FavoriteController.onFavoriteResult for the stored controller.
 */
package ad.detail;

import coches.net.detail.FavoriteController;
import favorites.datasources.DetailAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteStateHandler implements Function1 {
    public final FavoriteController handler;
    public final boolean favorite;

    public FavoriteStateHandler(FavoriteController handler, boolean z) {
        this.handler = handler;
        this.favorite = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a DetailAction; anything else throws ClassCastException.
        DetailAction detailAction = (DetailAction) obj;
        FavoriteController.onFavoriteResult(this.handler, this.favorite, detailAction);
        return Unit.INSTANCE;
    }
}
