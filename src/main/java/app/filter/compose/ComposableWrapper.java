/*
 * Restart callback that calls one of two composable functions again with arguments captured at
 * construction. When index is 0, invoke calls SearchFormFilter, casting first, second and third to
 * a search form, a Function2 and a Function1. Any other index calls ActionButton.render with a
 * Function0, a Modifier and a ButtonSize. Both paths pass the received composer and changedFlags
 * with its lowest bit set, run through Sn.b_2.d, and return Unit.
 */
package app.filter.compose;

import androidx.compose.ui.Modifier;

import app.home.ActionButton;
import app.ui.button.ButtonSize;

import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    // Selects which composable this restart lambda calls.
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    public ComposableWrapper(Object first, Object second, Object third, int changedFlags, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object observerId) {
        int index = this.index;
        d0.m_2 composer1 = (d0.m_2) composer;
        Integer integer = (Integer) observerId;
        // Every index other than 0 takes the default branch, so first, second and third must hold
        // the types that branch casts to, or a ClassCastException is thrown.
        switch (index) {
            case 0:
                {
                    integer.intValue();
                    int flags = Sn.b_2.d(changedFlags | 1);
                    SearchFormFilterKt.SearchFormFilter((FormState.SearchForm) this.first, (Function2) this.second, (Function1) this.third, composer1, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.getClass();
                    int flags = Sn.b_2.d(changedFlags | 1);
                    Modifier modifier = (Modifier) this.second;
                    ButtonSize size = (ButtonSize) this.third;
                    ActionButton.render((Function0) this.first, modifier, size, composer1, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
