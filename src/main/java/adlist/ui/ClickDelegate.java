/*
 * Dispatches each click to one of five behaviours, chosen by the integer variant fixed at
 * construction, and casts the stored target to the type that variant expects.
 */
package adlist.ui;

import android.view.View;

import coches.net.adList.views.FilterPickerView;
import coches.net.detail.screen.EditScreen;

import io.didomi.sdk.Q5_2;

import kotlin.jvm.functions.Function0;

public final class ClickDelegate implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ClickDelegate(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 empties the filter picker's search input, 1 invokes a Function0, and 2 and 3
        // hand the target and clicked view to static helpers. Any other value, e.g. 7, reaches
        // EditScreen.handleClick. A target of the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((FilterPickerView) this.target).binding.searchInput.setText("");
                return;
            case 1:
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                return;
            case 2:
                Q5_2.K0((Q5_2) this.target, view);
                return;
            case 3:
                io.didomi.sdk.w0_2.I0((io.didomi.sdk.w0_2) this.target, view);
                return;
            default:
                EditScreen.handleClick((EditScreen) this.target);
                return;
        }
    }


}
