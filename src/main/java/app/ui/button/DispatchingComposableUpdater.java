/*
 * Replays one of four composable calls chosen by kind, using an untyped payload and target that
 * invoke casts per branch. Kind 0 draws ActionLabel.Content, 1 ListSheet.Content, 2 the bottom
 * sheet fragment's renderContent and any other value the home ActionsBar; each gets the stored
 * flags with their lowest bit set and the given Composer.
 */
package app.ui.button;

import java.util.ArrayList;

import adlist.ui.BottomSheetState;
import adlist.ui.MoreActionsBottomSheetFragment;

import app.home.ActionsComposablesKt;
import app.schedule.ListSheet;

import runtime.Composer;

import home.presenters.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class DispatchingComposableUpdater implements Function2 {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final int flags;

    /**
     * Generic form: payload and target must have the types the chosen kind casts to, or invoke
     * throws ClassCastException.
     */
    public DispatchingComposableUpdater(Object payload, int flags, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Shortcut for the ActionsBar branch: kind 3 falls to default, which reads the view model from
     * target and the title from payload.
     */
    public DispatchingComposableUpdater(HomeViewModel homeViewModel, String title, int flags) {
        this.kind = 3;
        this.target = homeViewModel;
        this.payload = title;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        int flagsValue = this.flags;
        switch (this.kind) {
            case 0:
                ((Number) changed).intValue();
                // In kinds 0 and 1 the flags come first and the composer second, unlike the
                // renderContent and ActionsBar branches.
                ActionLabel.Content(ChangedFlags.updateChangedFlags(flagsValue | 1), (Composer) composer, (String) payloadValue, (Function0) targetValue);
                return Unit.INSTANCE;
            case 1:
                ListSheet.Content(ChangedFlags.updateChangedFlags(flagsValue | 1), (Composer) composer, (ArrayList) payloadValue, (Function0) targetValue);
                return Unit.INSTANCE;
            case 2:
                ((Number) changed).intValue();
                MoreActionsBottomSheetFragment.Companion companion = MoreActionsBottomSheetFragment.Companion;
                // The fragment is the payload and the sheet state the target, the reverse of the
                // roles in the view-model branch.
                int updatedFlags = ChangedFlags.updateChangedFlags(flagsValue | 1);
                ((MoreActionsBottomSheetFragment) payloadValue).renderContent((BottomSheetState) targetValue, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) changed).intValue();
                int updatedFlags2 = ChangedFlags.updateChangedFlags(flagsValue | 1);
                ActionsComposablesKt.ActionsBar((HomeViewModel) targetValue, (String) payloadValue, (Composer) composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
