/*
 * Restart block that serves two unrelated composables, picked by variant: the first constructor
 * captures arguments for SegmentedPickerKt.SegmentedPicker, the second for
 * ContextElementAccessor.Content. Both keep their values in the shared untyped slots. invoke casts
 * each slot back to the type that constructor stored, then replays the call with bit 0 of the
 * changed mask set.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.form.kit.EpisodeItem;
import app.form.kit.TrackItem;

import app.home.ContextElementAccessor;

import home.presenters.HomeSectionState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * 0 comes from the picker constructor and 1 from the other; any value other than 0 takes the
     * Content branch.
     */
    public final int variant;
    /**
     * Modifier in variant 0, TrackItem in variant 1.
     */
    public final Object primary;
    public final List items;
    /**
     * SegmentedPickerModel in variant 0, EpisodeItem in variant 1.
     */
    public final Object secondary;
    /**
     * Function1 in variant 0, HomeSectionState in variant 1.
     */
    public final Object tertiary;
    public final int changed;

    public ComposeLambdaWrapper(Modifier modifier, List list, SegmentedPickerModel segmentedPickerModel, Function1 function1, int changed) {
        this.variant = 0;
        this.primary = modifier;
        this.items = list;
        this.secondary = segmentedPickerModel;
        this.tertiary = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                SegmentedPickerModel segmentedPickerModel = (SegmentedPickerModel) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.primary;
                List list = this.items;
                SegmentedPickerKt.SegmentedPicker(modifier, list, segmentedPickerModel, function1, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ChangedFlags.updateChangedFlags(this.changed | 1);
                List list2 = this.items;
                TrackItem trackItem = (TrackItem) this.primary;
                EpisodeItem episodeItem = (EpisodeItem) this.secondary;
                HomeSectionState homeSectionState = (HomeSectionState) this.tertiary;
                // items is passed first here, while in the picker call it comes second, after the
                // modifier.
                ContextElementAccessor.Content(list2, trackItem, episodeItem, homeSectionState, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1, so invoke casts primary, secondary and tertiary to these three types.
     */
    public ComposeLambdaWrapper(List list, TrackItem trackItem, EpisodeItem episodeItem, HomeSectionState homeSectionState, int changed) {
        this.variant = 1;
        this.items = list;
        this.primary = trackItem;
        this.secondary = episodeItem;
        this.tertiary = homeSectionState;
        this.changed = changed;
    }
}
