/*
 * Composable callback that dispatches on kind: 0 shows the activity's LoadingScreen, 1 renders a
 * ContentItem array through ContentItems, and any other value renders a List through ListSection.
 * The object in target must match the kind, or its cast throws ClassCastException. Each branch
 * sets the lowest bit of the stored changed mask and passes it through updateChangedFlags.
 */
package app.filter.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import coches.net.detail.screen.ListSectionKt;
import coches.net.filter.ComposeFilterActivity;

import content.ContentItem;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import widgets.ContentItemsKt;

public final class FilterContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    public FilterContentLambda(int changed, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0: {
                KProperty[] delegatedProperties = ComposeFilterActivity.$$delegatedProperties;
                // A stored mask of 0 becomes 1 before it is normalised.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((ComposeFilterActivity)this.target).LoadingScreen(((Composer)composer), flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ContentItem[] items = (ContentItem[])this.target;
                // Arrays.copyOf over the full length gives ContentItems its own array, so the
                // stored array is not the one the callee receives.
                ContentItemsKt.ContentItems(((ContentItem[])Arrays.copyOf(items, items.length)), ((Composer)composer), RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ListSectionKt.ListSection(((List)this.target), ((Composer)composer), flags);
                return Unit.INSTANCE;
            }
        }
    }
}
