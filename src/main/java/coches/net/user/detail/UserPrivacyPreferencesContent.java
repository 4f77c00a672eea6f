/*
 * Supplies the body of the privacy preferences screen as a content function of a Composer and an
 * int flag word. Unless it is skipped, it reads the PrivacyPreferencesState and builds or reuses
 * eight callbacks: six Function0 and two Function1. Seven are instances of separate classes given
 * the activity and an int. The segmented-ads info callback is a lambda defined here that starts an
 * activity. Each callback sits in its own keyed replace group, and the callbacks, scaffoldState
 * and the state all go to PrivacyPreferencesScreen.render.
 */
package coches.net.user.detail;

import app.ui.button.LazyActionSupplier;

import app.ui.callbacks.MultiActionHandler;

import app.callbacks2.ApiAndDataActions;
import app.callbacks2.GalleryAndResetActions;
import app.callbacks2.AccountAndDialogActions;

import app.filter.ui2.FilterActivityAction;

import app.detail.ui.DetailCallback;

import androidx.compose.material.ScaffoldState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.screens.PrivacyPreferencesScreen;
import preferences.PrivacyPreferencesState;

public final class UserPrivacyPreferencesContent implements Function2 {
    /**
     * Passed unchanged as the screen's first argument.
     */
    public final ScaffoldState scaffoldState;
    /**
     * Captured by every callback; a change in its identity is what rebuilds them.
     */
    public final UserPrivacyPreferencesActivity activity;
    /**
     * Holds the PrivacyPreferencesState read at the start of each call that is not skipped.
     */
    public final State preferencesState;

    public UserPrivacyPreferencesContent(ScaffoldState scaffoldState, UserPrivacyPreferencesActivity activity, State preferencesState){
        this.scaffoldState = scaffoldState;
        this.activity = activity;
        this.preferencesState = preferencesState;
    }


    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        Composer ctx = (Composer) composer;
        // For flags 2, 2 & 3 is 2 and skipping may apply. For flags 3 the result is 3, so the body
        // runs.
        int bitmask = ((Number) flags).intValue();
        // With the low two flag bits equal to 2 and ctx.getSkipping() true, no state is read and nothing
        // renders.
        if ((bitmask & 3) == 2 && ctx.getSkipping()) {
            ctx.skipToGroupEnd();
        } else {
            PrivacyPreferencesState state = (PrivacyPreferencesState) preferencesState.getValue();
            ctx.startReplaceGroup(783972015);
            // Only the activity is checked, so the cached callback survives until changedInstance
            // reports a change or rememberedValue returns Composer.Companion.getEmpty().
            boolean changed = ctx.changedInstance(activity);
            Object cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ApiAndDataActions(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            Function0 onBack = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(783973479);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new LazyActionSupplier(activity, 12);
                ctx.updateRememberedValue(cached);
            }
            Function0 onPrivacyInfo = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(783978689);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new GalleryAndResetActions(activity, 8);
                ctx.updateRememberedValue(cached);
            }
            Function0 onTakeout = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(783981541);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new AccountAndDialogActions(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            Function0 onDeleteAccount = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(784007657);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                // Opens the segmented ads information, restricted to the app's own package.
                cached = (Function0<Unit>) () -> {
                    // An explicit component names SegmentedAdsInfoActivity as the target, and
                    // setPackage sets the package to "app.example". startActivity is called with
                    // null options.
                    android.content.Intent intent = new android.content.Intent(activity, com.fenlelia.motor.common.webview.ui.SegmentedAdsInfoActivity.class);
                    intent.setPackage("app.example");
                    activity.startActivity(intent, null);
                    // A Function0<Unit> must return a value, so the lambda returns Unit.INSTANCE
                    // after starting the activity.
                    return Unit.INSTANCE;
                };
                ctx.updateRememberedValue(cached);
            }
            Function0 onSegmentedAdsInfo = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(784014143);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new MultiActionHandler(activity, 4);
                ctx.updateRememberedValue(cached);
            }
            // MultiActionHandler is cast to Function1 while the classes around it are cast to
            // Function0. Each cast must match the arity the class implements, or it throws
            // ClassCastException.
            Function1 onSegmentedAdsToggled = (Function1) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(784017413);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new FilterActivityAction(activity, 4);
                ctx.updateRememberedValue(cached);
            }
            Function0 onDataHandling = (Function0) cached;
            ctx.endReplaceGroup();
            // Every startReplaceGroup opens a block that endReplaceGroup closes before the next one
            // opens; the keys are unique per block.
            ctx.startReplaceGroup(784023940);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new DetailCallback(activity, 6);
                ctx.updateRememberedValue(cached);
            }
            Function1 onMarketingToggled = (Function1) cached;
            ctx.endReplaceGroup();
            // Callbacks are passed in build order, with onSegmentedAdsInfo between onDeleteAccount
            // and onSegmentedAdsToggled. The parameters are positional, so swapping two of the
            // same arity would compile but wire the wrong action.
            PrivacyPreferencesScreen.render(scaffoldState, state, onBack, onPrivacyInfo, onTakeout, onDeleteAccount, onSegmentedAdsInfo, onSegmentedAdsToggled, onDataHandling, onMarketingToggled, ctx, 0);
        }
        return Unit.INSTANCE;
    }

}
