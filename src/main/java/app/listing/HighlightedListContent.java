/*
 * Composable body that shows a ButtonGroup for a list of strings. If the composer does not skip
 * and the list has items, it passes Modifier.Companion with 16, 0, 16, 16 and 2 to layout helper
 * f_2.j. It then gives the result and the list to ButtonGroup.show.
 */
package app.listing;

import androidx.compose.ui.Modifier;

import app.ui.button.ButtonGroup;

import collections.MutableStringList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class HighlightedListContent implements Function2 {
    public final MutableStringList items;

    public HighlightedListContent(MutableStringList mutableStringList) {
        this.items = mutableStringList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableStringList items = this.items;
            // An empty list emits nothing in this group, so no ButtonGroup appears.
            if (!items.isEmpty()) {
                Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
                float padding = 16;
                ButtonGroup.show(androidx.compose.foundation.layout.f_2.j(companion, padding, 0.0F, padding, padding, 2), items, composer, 6, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
