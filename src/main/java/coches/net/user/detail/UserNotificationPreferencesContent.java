package coches.net.user.detail;

import actions.ArgumentsAction;
import actions.ActivityCallback;
import actions.NavigationAction;
import actions.ClosingAction;

import app.di2.ScreenActionHandler;

import app.account.resetpassword.ActivityCallbacks;

import app.ui.composable.DispatchLambda;

import Y.L2_2;

import app.callbacks.ActionDispatcher;

import d0.m_2;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.screens.NotificationPreferencesScreen;
import app.viewmodel.NotificationPreferencesState;

/**
 * Builds the notification preferences screen from the current state and eight callbacks, all bound
 * to the activity.
 */
public final class UserNotificationPreferencesContent implements Function2 {
    public final L2_2 scrollState;
    public final UserNotificationPreferencesActivity activity;
    public final r0_2 userState;

    public UserNotificationPreferencesContent(L2_2 uiState, UserNotificationPreferencesActivity activity, r0_2 mutableState) {
        this.scrollState = uiState;
        this.activity = activity;
        this.userState = mutableState;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        m_2 ctx = (m_2) composer;
        int bitmask = ((Number) flags).intValue();
        // With the low two flag bits equal to 2 and ctx.i() true, rendering is skipped entirely.
        if ((bitmask & 3) == 2 && ctx.i()) {
            ctx.E();
        } else {
            NotificationPreferencesState state = (NotificationPreferencesState) userState.getValue();
            ctx.L(-241161860);
            // Every block checks only the activity, so a callback is rebuilt only when z reports a
            // new activity or x returns m_2.a_2.a.
            boolean changed = ctx.z(activity);
            Object cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ArgumentsAction(activity, 8);
                ctx.p(cached);
            }
            Function0 onArgs = (Function0) cached;
            ctx.F();
            ctx.L(-241160268);
            // changed and cached are shared across blocks; each block overwrites both before
            // reading them.
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ActivityCallback(activity, 9);
                ctx.p(cached);
            }
            Function0 onActivity = (Function0) cached;
            ctx.F();
            ctx.L(-241158038);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new NavigationAction(activity, 7);
                ctx.p(cached);
            }
            Function0 onNavigation = (Function0) cached;
            ctx.F();
            ctx.L(-241156243);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ClosingAction(activity, 12);
                ctx.p(cached);
            }
            Function0 onClosing = (Function0) cached;
            ctx.F();
            ctx.L(-241153930);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ActivityCallbacks(activity, 7);
                ctx.p(cached);
            }
            // From here on the callbacks are cast to Function1. A cast that does not match the
            // stored object throws ClassCastException.
            Function1 onActivityCallbacks = (Function1) cached;
            ctx.F();
            // Each L key is distinct and is closed by F before the next block opens.
            ctx.L(-241148710);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new DispatchLambda(activity, 7);
                ctx.p(cached);
            }
            Function1 dispatchLambda = (Function1) cached;
            ctx.F();
            ctx.L(-241151494);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ActionDispatcher(activity, 9);
                ctx.p(cached);
            }
            Function1 actionDispatcher = (Function1) cached;
            ctx.F();
            ctx.L(-241146058);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ScreenActionHandler(activity, 7);
                ctx.p(cached);
            }
            Function1 screenActionHandler = (Function1) cached;
            ctx.F();
            // Unlike the edit screen, scrollState comes before state here; the callbacks follow in
            // the order they were built.
            NotificationPreferencesScreen.render(scrollState, state, onArgs, onActivity, onNavigation, onClosing, onActivityCallbacks, dispatchLambda, actionDispatcher, screenActionHandler, ctx, 0);
        }
        return Unit.a;
    }
}
