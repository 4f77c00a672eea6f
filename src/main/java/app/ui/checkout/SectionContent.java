/*
 * Shows Section for a SectionPresenter. Section receives two callbacks built over the presenter,
 * an enabled value derived from the presenter's status, and the presenter's current SectionState.
 */
package app.ui.checkout;

import app.filter.actions.ScreenActionHandler;

import app.filter.ui2.FilterRouteAction;

import d0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class SectionContent implements Function2 {
    public final SectionPresenter presenter;

    public SectionContent(SectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        composer.L(-1107008071);
        boolean invalid = composer.z(this.presenter);
        Object onClick = composer.x();
        // ScreenActionHandler(presenter, 6) serves as the click callback and
        // FilterRouteAction(presenter, 4) as the retry callback. Each is rebuilt only when its own
        // composer.z(presenter) check is true or composer.x() gave Composer.Companion.a.
        if (invalid || onClick == Composer.Companion.a) {
            onClick = new ScreenActionHandler(this.presenter, 6);
            composer.p(onClick);
        }
        composer.F();
        composer.L(-1107004519);
        boolean invalidRetry = composer.z(this.presenter);
        Object onRetry = composer.x();
        if (invalidRetry || onRetry == Composer.Companion.a) {
            onRetry = new FilterRouteAction(this.presenter, 4);
            composer.p(onRetry);
        }
        composer.F();
        SectionPresenter.Companion companion = SectionPresenter.companion;
        SectionPresenter model = this.presenter;
        model.getClass();
        KProperty<Object>[] properties = SectionPresenter.properties;
        // The section is enabled only when the stored status is "ok".
        boolean statusOk = ((String) model.statusDelegate.getValue(model, properties[2])).equals("ok");
        // The state comes from the delegate for properties[0] and must be a SectionState, or the
        // cast throws ClassCastException.
        SectionKt.Section(((Function0)onClick), ((Function0)onRetry), statusOk, (SectionState) model.stateDelegate.getValue(model, properties[0]), composer, 0);
        return Unit.INSTANCE;
    }
}
