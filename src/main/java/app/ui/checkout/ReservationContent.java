/*
 * Shows ToggleSection for a SearchFormViewModel. The toggle callback is a ScreenActionLambda over
 * the view model, the state is the current value of stateHolder, and enabled is read from the view
 * model's form state on each invoke.
 */
package app.ui.checkout;

import app.filter.ui2.ScreenActionLambda;

import app.reservation3.KeywordDetailTarget;

import d0.Composer;
import d0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReservationContent implements Function2 {
    public final SearchFormViewModel presenter;
    public final MutableState stateHolder;

    public ReservationContent(SearchFormViewModel presenter, MutableState stateHolder) {
        this.presenter = presenter;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        composer.L(872145150);
        boolean invalid = composer.z(this.presenter);
        Object onToggle = composer.x();
        // A new ScreenActionLambda(presenter, 11) is stored only when composer.z(presenter)
        // returns true or composer.x() gave Composer.Companion.a.
        if (invalid || onToggle == Composer.Companion.a) {
            onToggle = new ScreenActionLambda(this.presenter, 11);
            composer.p(onToggle);
        }
        composer.F();
        // This cast throws ClassCastException unless stateHolder holds a
        // KeywordDetailTarget.Content.
        KeywordDetailTarget.Content state = (KeywordDetailTarget.Content) this.stateHolder.getValue();
        SearchFormViewModel.Companion companion = SearchFormViewModel.companion;
        ToggleSectionKt.ToggleSection(((Function0)onToggle), state, this.presenter.getFormState().enabled, composer, 0);
        return Unit.INSTANCE;
    }
}
