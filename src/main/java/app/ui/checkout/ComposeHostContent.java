/*
 * Renders ReservationModalKt.ReservationScreen for a ReservationFragment, passing it a
 * feature-flag result and two callbacks that both capture the fragment and its ComposeView. The
 * flag is read from the fragment's reservationState on each invoke. The callbacks are replaced
 * only when the composer checks call for it.
 */
package app.ui.checkout;

import ad.detail.ui.ReservationModalKt;

import androidx.compose.ui.platform.ComposeView;

import app.events.FeatureFlag;

import app.filter.ui.FilterHostLambda;

import app.filter.ui2.ActionCallback;

import app.reservation3.ReservationState;

import d0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeHostContent implements Function2 {
    public final ReservationFragment host;
    public final ComposeView composeView;

    public ComposeHostContent(ReservationFragment host, ComposeView composeView) {
        this.host = host;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        boolean z = false;
        ReservationState reservationState = this.host.reservationState;
        // With no reservationState, the flag stays false; otherwise the state's FeatureFlag is
        // passed to its own featureFlagRunner.
        if(reservationState != null) {
            FeatureFlag featureFlag = reservationState.featureFlag;
            z = featureFlag.featureFlagRunner.isEnabled(featureFlag);
        }
        boolean flagEnabled = z;
        composer.L(114701477);
        boolean hostChanged = composer.z(this.host);
        boolean viewChanged = composer.z(this.composeView);
        Object onConfirm = composer.x();
        // A new ActionCallback replaces the stored value only when either composer.z call returned
        // true or composer.x() returned Composer.Companion.a. Both composer.z calls run before
        // this test, whatever the first one returns.
        if (hostChanged | viewChanged || onConfirm == Composer.Companion.a) {
            onConfirm = new ActionCallback(2, this.host, this.composeView);
            composer.p(onConfirm);
        }
        composer.F();
        composer.L(114688995);
        boolean hostChangedAgain = composer.z(this.host);
        boolean viewChangedAgain = composer.z(this.composeView);
        Object onDismiss = composer.x();
        // The dismiss callback, a FilterHostLambda, follows the same rule under its own composer.L
        // key, opened after composer.F closes the first group.
        if (hostChangedAgain | viewChangedAgain || onDismiss == Composer.Companion.a) {
            onDismiss = new FilterHostLambda(3, this.host, this.composeView);
            composer.p(onDismiss);
        }
        composer.F();
        ReservationModalKt.ReservationScreen(((Function0)onConfirm), ((Function0)onDismiss), flagEnabled, composer, 0);
        return Unit.INSTANCE;
    }
}
