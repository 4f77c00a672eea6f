/*
 * Composable content lambda that draws a from/to range selector for the captured
 * PowerHpFilterState. It reads the items and the current values of the state's from and to fields,
 * looks up the range_from and range_to strings, and builds item labels through PowerHpItemLabel.
 * Each of the two selection callbacks is cached in the composer's remembered slot inside its own
 * replace group. The callbacks are rebuilt only when onUnitChanged, onSectionChanged or the state
 * changes; otherwise the same instances go to RangeSelector.drawRangeSelector.
 */
package app.filter.compose;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import app.account.compose.FilterValue;
import app.account.compose.RangeSelector;
import app.filter.actions.FilterKind;

import coches.net.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterSectionContent implements Function2 {
    public final PowerHpFilterState sectionState;
    public final Function2<FilterKind, String, Unit> onUnitChanged;
    public final Function1<PowerHpFilterState, Unit> onSectionChanged;

    public FilterSectionContent(PowerHpFilterState sectionState, Function1 onSectionChanged, Function2 onUnitChanged) {
        this.sectionState = sectionState;
        this.onUnitChanged = onUnitChanged;
        this.onSectionChanged = onSectionChanged;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        // The body is not run when the low two bits of changed equal 2 and composer1.getSkipping() returns
        // true.
        if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
        } else {
            PowerHpFilterState state = sectionState;
            List<FilterValue> items = state.getFrom().getItems();
            // The same range_from string serves as both the label and the hint of the from field,
            // and range_to does the same for the to field below.
            String fromLabel = StringResources_androidKt.stringResource(R.string.range_from, composer1, 0);
            String fromHint = StringResources_androidKt.stringResource(R.string.range_from, composer1, 0);
            FilterValue fromValue = state.getFrom().getValue();
            String toLabel = StringResources_androidKt.stringResource(R.string.range_to, composer1, 0);
            String toHint = StringResources_androidKt.stringResource(R.string.range_to, composer1, 0);
            FilterValue toValue = state.getTo().getValue();
            PowerHpItemLabel itemLabel = new PowerHpItemLabel(state);
            composer1.startReplaceGroup(1760288841);
            Function2<FilterKind, String, Unit> onUnitChanged = this.onUnitChanged;
            boolean unitChanged = composer1.changed(onUnitChanged);
            Function1<PowerHpFilterState, Unit> onSectionChanged = this.onSectionChanged;
            // The non-short-circuit | makes each changed call run on every pass, even when an
            // earlier one has already reported a change.
            boolean fromChanged = unitChanged | composer1.changed(onSectionChanged) | composer1.changedInstance(state);
            Object fromCallback = composer1.rememberedValue();
            // Composer.Companion.getEmpty marks a slot with nothing remembered yet, so the first
            // composition always creates the callback.
            Object empty = Composer.Companion.getEmpty();
            // Recreate the callback only when a captured value changed.
            if (fromChanged || fromCallback == empty) {
                fromCallback = new PowerHpFilterHandler(onUnitChanged, onSectionChanged, state, 0);
                composer1.updateRememberedValue(fromCallback);
            }
            Function1 onFromSelected = (Function1) fromCallback;
            composer1.endReplaceGroup();
            composer1.startReplaceGroup(1760300645);
            // The to group repeats the same three checks against its own slot, so both callbacks
            // are recreated when any captured value changes.
            boolean toChanged = composer1.changed(onUnitChanged) | composer1.changed(onSectionChanged) | composer1.changedInstance(state);
            Object toCallback = composer1.rememberedValue();
            if (toChanged || toCallback == empty) {
                toCallback = new PowerHpToSelected(state, onSectionChanged, onUnitChanged);
                composer1.updateRememberedValue(toCallback);
            }
            Function1 onToSelected = (Function1) toCallback;
            composer1.endReplaceGroup();
            RangeSelector.drawRangeSelector(null, null, fromLabel, items, fromHint, fromValue, itemLabel, onFromSelected, toLabel, toHint, toValue, onToSelected, composer1, 0, 0, 3);
        }
        return Unit.INSTANCE;
    }
}
