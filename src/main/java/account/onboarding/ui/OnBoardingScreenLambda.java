/*
 * A Compose restart lambda. When Compose calls it with a Composer, it redraws
 * OnBoardingScreen.show with the two actions and the flags captured when it was created, then
 * returns Unit.
 */
package account.onboarding.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class OnBoardingScreenLambda implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public OnBoardingScreenLambda(Function0 firstAction, Function0 secondAction, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        Composer composer = (Composer) composerArgument;
        ((Integer) changedArgument).intValue();
        // Sets bit 0 on the captured flags before updateChangedFlags adjusts them. For example, a
        // captured 0 becomes 1 and a captured 6 becomes 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OnBoardingScreen.show(this.firstAction, this.secondAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
