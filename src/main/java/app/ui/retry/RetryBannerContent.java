/*
 * Shows RetryBanner for a RetryViewModel, passing the view model's title and message and two click
 * callbacks bound to it. The title and message are read through property delegates on each invoke.
 * Each callback is replaced only under the composer checks.
 */
package app.ui.retry;

import app.analytics.leads.RetryPrimaryLambda;

import callbacks.RetrySecondaryLambda;

import d0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class RetryBannerContent implements Function2 {
    public final RetryViewModel viewModel;

    public RetryBannerContent(RetryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        RetryViewModel.RetryViewModelCompanion companion = RetryViewModel.companion;
        RetryViewModel model = this.viewModel;
        model.getClass();
        KProperty<Object>[] properties = RetryViewModel.properties;
        // The title comes from the delegate for properties[0] and the message from properties[1];
        // both are cast to String.
        String title = (String) model.titleDelegate.getValue(model, properties[0]);
        String message = (String) model.messageDelegate.getValue(model, properties[1]);
        composer.L(-1093135883);
        boolean invalid = composer.z(model);
        Object onPrimaryClick = composer.x();
        // RetryPrimaryLambda(model, 8) becomes the primary callback and
        // RetrySecondaryLambda(model, 2) the secondary. Each is replaced when its
        // composer.z(model) check is true or composer.x() returned Composer.Companion.a.
        if (invalid || onPrimaryClick == Composer.Companion.a) {
            onPrimaryClick = new RetryPrimaryLambda(model, 8);
            composer.p(onPrimaryClick);
        }
        composer.F();
        composer.L(-1093132588);
        boolean invalidSecondary = composer.z(model);
        Object onSecondaryClick = composer.x();
        if (invalidSecondary || onSecondaryClick == Composer.Companion.a) {
            onSecondaryClick = new RetrySecondaryLambda(model, 2);
            composer.p(onSecondaryClick);
        }
        composer.F();
        RetryBannerKt.RetryBanner(title, message, (Function0) onPrimaryClick, (Function0) onSecondaryClick, composer, 0);
        return Unit.INSTANCE;
    }
}
