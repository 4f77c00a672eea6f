/*
 * Supplies the body of the notification preferences screen as a content function of a Composer and
 * an int flag word. On each call that is not skipped, it reads the NotificationPreferencesState
 * from preferencesState. It then builds or reuses eight callbacks, four Function0 and four
 * Function1, each inside its own replace group and each capturing only the activity. All of them,
 * with scaffoldState and the state, go to NotificationPreferencesScreen.render. The three fields
 * are set once in the constructor and are only read afterwards.
 */
package coches.net.user.detail;

import actions.ArgumentsAction;
import actions.ActivityCallback;
import actions.NavigationAction;
import actions.ClosingAction;

import app.di2.ScreenActionHandler;

import app.account.resetpassword.ActivityCallbacks;

import app.ui.composable.DispatchLambda;

import androidx.compose.material.ScaffoldState;

import app.callbacks.ActionDispatcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.screens.NotificationPreferencesScreen;
import preferences.NotificationPreferencesState;

public final class UserNotificationPreferencesContent implements Function2 {
    /**
     * Passed unchanged to the screen as its first argument.
     */
    public final ScaffoldState scaffoldState;
    /**
     * The only object captured by the callbacks, and the only one whose identity decides whether
     * they are rebuilt.
     */
    public final UserNotificationPreferencesActivity activity;
    /**
     * Read on every call that is not skipped; its value is cast to NotificationPreferencesState.
     */
    public final State preferencesState;

    public UserNotificationPreferencesContent(ScaffoldState scaffoldState, UserNotificationPreferencesActivity activity, State preferencesState) {
        this.scaffoldState = scaffoldState;
        this.activity = activity;
        this.preferencesState = preferencesState;
    }

    /**
     * Returns Unit.INSTANCE in both branches. Its effect lies in the calls on ctx and in the
     * render call.
     */
    @Override
    public Object invoke(Object composer, Object flags) {
        Composer ctx = (Composer) composer;
        // For flags 6, 6 & 3 is 2, so the check below can skip. For flags 1 or 3 the body always
        // runs.
        int bitmask = ((Number) flags).intValue();
        // With the low two flag bits equal to 2 and ctx.getSkipping() true, rendering is skipped entirely.
        if ((bitmask & 3) == 2 && ctx.getSkipping()) {
            ctx.skipToGroupEnd();
        } else {
            // Reading the State during composition means a later change to it leads Compose to run
            // this function again.
            NotificationPreferencesState state = (NotificationPreferencesState) preferencesState.getValue();
            ctx.startReplaceGroup(-241161860);
            // Every block checks only the activity, so a callback is rebuilt only when changedInstance
            // reports a new activity or rememberedValue returns Composer.Companion.getEmpty().
            boolean changed = ctx.changedInstance(activity);
            Object cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ArgumentsAction(activity, 8);
                // updateRememberedValue stores the callback in the slot that rememberedValue reads
                // on the next pass. While the activity stays the same, later calls get back this
                // same instance.
                ctx.updateRememberedValue(cached);
            }
            Function0 onBack = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241160268);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ActivityCallback(activity, 9);
                ctx.updateRememberedValue(cached);
            }
            Function0 onBulletinInfo = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241158038);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new NavigationAction(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            Function0 onSavedSearches = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241156243);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ClosingAction(activity, 12);
                ctx.updateRememberedValue(cached);
            }
            Function0 onSystemSettings = (Function0) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241153930);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ActivityCallbacks(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            // The cached object is cast to Function1, so it takes one argument, unlike the four
            // Function0 callbacks above. A class with the wrong arity would throw
            // ClassCastException here.
            Function1 onEmailToggled = (Function1) cached;
            ctx.endReplaceGroup();
            // Each startReplaceGroup key is distinct and is closed by endReplaceGroup before the next block opens.
            ctx.startReplaceGroup(-241148710);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new DispatchLambda(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            Function1 onInAppToggled = (Function1) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241151494);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ActionDispatcher(activity, 9);
                ctx.updateRememberedValue(cached);
            }
            Function1 onPushToggled = (Function1) cached;
            ctx.endReplaceGroup();
            ctx.startReplaceGroup(-241146058);
            changed = ctx.changedInstance(activity);
            cached = ctx.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new ScreenActionHandler(activity, 7);
                ctx.updateRememberedValue(cached);
            }
            Function1 onNotificationsToggled = (Function1) cached;
            ctx.endReplaceGroup();
            // Unlike the edit screen, scaffoldState comes before state here; the callbacks follow in
            // the order they were built.
            NotificationPreferencesScreen.render(scaffoldState, state, onBack, onBulletinInfo, onSavedSearches, onSystemSettings, onEmailToggled, onInAppToggled, onPushToggled, onNotificationsToggled, ctx, 0);
        }
        return Unit.INSTANCE;
    }
}
