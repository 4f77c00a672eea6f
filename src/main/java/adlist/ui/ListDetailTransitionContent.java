/*
 * Composable body that animates between bottom sheet states read from the stored state holder. It
 * passes the current state to E.q_2.b, labelled "List/Detail Transition", with an
 * AnimatedContentContent renderer bound to the sheet fragment.
 */
package adlist.ui;

import app.ui.callbacks.ScreenStateMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListDetailTransitionContent implements Function2 {
    public final d0.r0_2 sheetState;
    public final MoreActionsBottomSheetFragment sheetFragment;

    public ListDetailTransitionContent(d0.r0_2 sheetState, MoreActionsBottomSheetFragment moreActionsBottomSheetFragment) {
        this.sheetState = sheetState;
        this.sheetFragment = moreActionsBottomSheetFragment;
    }

    public final void content(d0.m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        // The state is read at the start of every pass, so each pass animates to whatever value
        // the holder has then.
        BottomSheetState bottomSheetState = (BottomSheetState) this.sheetState.getValue();
        composer.L(237880585);
        // The ScreenStateMapper spec is created only on the first pass, when the slot holds the
        // empty marker. It has no key check, so later passes always reuse the stored one.
        Object remembered = composer.x();
        if (remembered == d0.m_2.a_2.a) {
            remembered = new ScreenStateMapper(4);
            composer.p(remembered);
        }
        Function1 transitionSpec = (Function1) remembered;
        composer.F();
        E.q_2.b(bottomSheetState, null, transitionSpec, null, "List/Detail Transition", null, l0.c_2.c(-1359170441, new AnimatedContentContent(this.sheetFragment), composer), composer, 1597824, 42);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((d0.m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }


}
