/*
 * Checks whether the ad id belongs to the signed-in user's associated ids, and returns the answer
 * as a Callable.
 */
package app.detail;

import java.util.List;
import java.util.concurrent.Callable;

import app.tracking.AdDetailResult;

import app.model.LoggedUser;

public final class ContainsCheckCallable implements Callable<Boolean> {
    public final String adId;
    public final GetAdDetailUseCase useCase;

    public ContainsCheckCallable(GetAdDetailUseCase getAdDetailUseCase, String adId) {
        this.useCase = getAdDetailUseCase;
        this.adId = adId;
    }

    @Override
    public final Boolean call() {
        LoggedUser user;
        List<Integer> ids;
        AdDetailResult adDetailResult = this.useCase.loggedUserAgent.loggedUser().orElse(null);
        // With no user, a null user object or a null id list, the answer is false, so a missing
        // link is treated as "not associated".
        if (adDetailResult == null || (user = adDetailResult.getUser()) == null || (ids = user.getAssociatedIds()) == null) {
            return false;
        }
        // The ad id must be a decimal integer; "123" becomes 123 and is found by value. A
        // non-numeric id throws NumberFormatException.
        return ids.contains(Integer.parseInt(this.adId));
    }
}
