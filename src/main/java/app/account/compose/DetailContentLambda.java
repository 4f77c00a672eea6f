/*
 * Captures every argument of TitledKeywordsTarget.detailContent except the composer, plus three
 * flag values, and on invoke replays the call with the d0.m_2 passed as first argument. The second
 * argument is only cast to Integer. items is stored as Object, but the constructor only accepts a
 * List, so the cast back to List at the call cannot fail for objects built through this
 * constructor.
 */
package app.account.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final M.D_2 state;
    public final String title;
    public final Object items;
    public final String subtitle;
    public final Boolean selected;
    public final Boolean checked;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onValueChange;
    public final String placeholder;
    public final String label;
    public final Function0 onDismiss;
    public final int changedFlags;
    /**
     * This second flags word is passed to Sn.b_2.d without setting bit 0, unlike changedFlags.
     */
    public final int changedFlags2;
    /**
     * Forwarded to detailContent unchanged.
     */
    public final int defaultFlags;

    public DetailContentLambda(androidx.compose.ui.Modifier modifier, M.D_2 state, String title, List items, String subtitle, Boolean selected, Boolean checked, Function0 onClick, Function0 onLongClick, Function1 onValueChange, String placeholder, String label, Function0 onDismiss, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.selected = selected;
        this.checked = checked;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.label = label;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).getClass();
        // Only the first flags word has bit 0 forced on; for example, changedFlags 8 and
        // changedFlags2 8 reach Sn.b_2.d as 9 and 8.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        int changed2 = Sn.b_2.d(this.changedFlags2);
        Object items = this.items;
        Function0 onDismiss = this.onDismiss;
        int defaultFlags = this.defaultFlags;
        // selected and checked are boxed Booleans that may be null, and they are forwarded as they
        // are. The argument order must match detailContent, because several String and Function0
        // parameters share types and a swap would compile.
        TitledKeywordsTarget.detailContent(this.modifier, this.state, this.title, (List) items, this.subtitle, this.selected, this.checked, this.onClick, this.onLongClick, this.onValueChange, this.placeholder, this.label, onDismiss, composer, changed, changed2, defaultFlags);
        return Unit.INSTANCE;
    }
}
