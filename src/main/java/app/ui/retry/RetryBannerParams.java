/*
 * Keeps the title, message, both click callbacks and changed from one call, and invoke repeats
 * that call with the Composer it is given.
 */
package app.ui.retry;

import d0.Composer;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryBannerParams implements Function2 {
    public final int changed;
    public final String message;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final String title;

    public RetryBannerParams(String title, String message, Function0 onPrimaryClick, Function0 onSecondaryClick, int changed) {
        this.changed = changed;
        this.title = title;
        this.message = message;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The call goes to RetryBannerKt.RetryBannerWithParams, not RetryBanner, with the lowest
        // bit of changed set; for example, 0 is sent as 1.
        RetryBannerKt.RetryBannerWithParams(this.title, this.message, this.onPrimaryClick, this.onSecondaryClick, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
