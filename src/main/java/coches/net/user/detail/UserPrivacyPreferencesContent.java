package coches.net.user.detail;

import app.ui.button.LazyActionSupplier;

import app.ui.callbacks.MultiActionHandler;

import app.callbacks2.ApiAndDataActions;
import app.callbacks2.GalleryAndResetActions;
import app.callbacks2.AccountAndDialogActions;
import app.callbacks2.ReportAndPrefsActions;

import app.filter.ui2.FilterActivityAction;

import app.detail.ui.DetailCallback;

import Y.L2_2;

import d0.m_2;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.screens.PrivacyPreferencesScreen;
import app.viewmodel.PrivacyPreferencesState;

/**
 * Builds the privacy preferences screen from the current state and eight activity-bound callbacks.
 */
public final class UserPrivacyPreferencesContent implements Function2 {
    public final L2_2 scrollState;
    public final UserPrivacyPreferencesActivity activity;
    public final r0_2 userState;

    public UserPrivacyPreferencesContent(L2_2 uiState, UserPrivacyPreferencesActivity activity, r0_2 mutableState){
        this.scrollState = uiState;
        this.activity = activity;
        this.userState = mutableState;
    }


    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        m_2 ctx = (m_2) composer;
        int bitmask = ((Number) flags).intValue();
        // With the low two flag bits equal to 2 and ctx.i() true, no state is read and nothing
        // renders.
        if ((bitmask & 3) == 2 && ctx.i()) {
            ctx.E();
        } else {
            PrivacyPreferencesState state = (PrivacyPreferencesState) userState.getValue();
            ctx.L(783972015);
            // Only the activity is checked, so the cached callback survives until z reports a
            // change or x returns m_2.a_2.a.
            boolean changed = ctx.z(activity);
            Object cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ApiAndDataActions(activity, 7);
                ctx.p(cached);
            }
            Function0 onApiData = (Function0) cached;
            ctx.F();
            ctx.L(783973479);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new LazyActionSupplier(activity, 12);
                ctx.p(cached);
            }
            Function0 onLazyAction = (Function0) cached;
            ctx.F();
            ctx.L(783978689);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new GalleryAndResetActions(activity, 8);
                ctx.p(cached);
            }
            Function0 onGalleryReset = (Function0) cached;
            ctx.F();
            ctx.L(783981541);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new AccountAndDialogActions(activity, 7);
                ctx.p(cached);
            }
            Function0 onAccountDialog = (Function0) cached;
            ctx.F();
            ctx.L(784007657);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new ReportAndPrefsActions(activity, 8);
                ctx.p(cached);
            }
            Function0 onReportPrefs = (Function0) cached;
            ctx.F();
            ctx.L(784014143);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new MultiActionHandler(activity, 4);
                ctx.p(cached);
            }
            // This is the first Function1; the next block goes back to Function0. Each cast has to
            // match the object stored in its block, or it throws ClassCastException.
            Function1 onMultiAction = (Function1) cached;
            ctx.F();
            ctx.L(784017413);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new FilterActivityAction(activity, 4);
                ctx.p(cached);
            }
            Function0 onFilterAction = (Function0) cached;
            ctx.F();
            // Every L opens a block that F closes before the next one opens; the keys are unique
            // per block.
            ctx.L(784023940);
            changed = ctx.z(activity);
            cached = ctx.x();
            if (changed || cached == m_2.a_2.a) {
                cached = new DetailCallback(activity, 6);
                ctx.p(cached);
            }
            Function1 onDetailCallback = (Function1) cached;
            ctx.F();
            // The callback order has to match the render parameters, since most of them share the
            // Function0 type and a swap would not be caught at compile time.
            PrivacyPreferencesScreen.render(scrollState, state, onApiData, onLazyAction, onGalleryReset, onAccountDialog, onReportPrefs, onMultiAction, onFilterAction, onDetailCallback, ctx, 0);
        }
        return Unit.a;
    }

}
