/*
 * Composable body of ComposeFilterFragment. It reads an isFromActivity flag from the fragment
 * arguments, builds five callback objects bound to the fragment, and calls
 * FilterScreenKt.FilterScreen with them, the scaffold state and the current FilterModel. Every
 * callback uses the same remember pattern: composer.z compares the fragment with the one recorded
 * last time, and composer.x returns the stored value. A new object is built and stored with
 * composer.p only if the fragment changed or the slot still holds the empty marker. Each callback
 * sits in its own L/F group, and the five groups run in a fixed order, so each stored value is
 * read back by the same group that wrote it.
 */
package adlist.ui;

import Y.L2_2;

import adlist.presenter.FilterModel;

import android.os.BaseBundle;

import app.account.register.MultiActionFunction1;
import app.account.resetpassword.ActivityCallbacks;
import app.ui.composable.DispatchLambda;
import app.callbacks.ActionDispatcher;
import actions.NavigationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FragmentContentComposable implements Function2 {
    public final ComposeFilterFragment fragment;
    public final L2_2 scaffoldState;
    public final d0.r0_2 filterModelState;

    public FragmentContentComposable(ComposeFilterFragment composeFilterFragment, L2_2 scaffoldState, d0.r0_2 filterModelState) {
        this.fragment = composeFilterFragment;
        this.scaffoldState = scaffoldState;
        this.filterModelState = filterModelState;
    }

    public final void content(d0.m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        ComposeFilterFragment composeFilterFragment = this.fragment;
        BaseBundle arguments = composeFilterFragment.getArguments();
        // Null arguments give false, and so does a bundle without the "isFromActivity" key.
        boolean isFromActivity = arguments != null ? arguments.getBoolean("isFromActivity") : false;
        composer.L(2092926332);
        boolean navigationChanged = composer.z(composeFilterFragment);
        Object navigationValue = composer.x();
        Object empty = d0.m_2.a_2.a;
        // On the first pass the slot holds the empty marker, so the object is always created.
        // Later passes reuse it unless the fragment reported by composer.z has changed.
        if (navigationChanged || navigationValue == empty) {
            // Each callback type receives the fragment plus its own fixed integer, here 3, 4, 5, 2
            // and 6 in order.
            navigationValue = new NavigationAction(composeFilterFragment, 3);
            composer.p(navigationValue);
        }
        Function0 onNavigationAction = (Function0) navigationValue;
        composer.F();
        composer.L(2092934153);
        boolean multiActionChanged = composer.z(composeFilterFragment);
        Object multiActionValue = composer.x();
        if (multiActionChanged || multiActionValue == empty) {
            multiActionValue = new MultiActionFunction1(composeFilterFragment, 4);
            composer.p(multiActionValue);
        }
        Function1 onMultiAction = (Function1) multiActionValue;
        composer.F();
        composer.L(2092943971);
        boolean activityCallbackChanged = composer.z(composeFilterFragment);
        Object activityCallbackValue = composer.x();
        if (activityCallbackChanged || activityCallbackValue == empty) {
            activityCallbackValue = new ActivityCallbacks(composeFilterFragment, 5);
            composer.p(activityCallbackValue);
        }
        Function1 onActivityCallback = (Function1) activityCallbackValue;
        composer.F();
        composer.L(2092946766);
        boolean dispatchChanged = composer.z(composeFilterFragment);
        Object dispatchValue = composer.x();
        if (dispatchChanged || dispatchValue == empty) {
            dispatchValue = new DispatchLambda(composeFilterFragment, 2);
            composer.p(dispatchValue);
        }
        Function1 onDispatch = (Function1) dispatchValue;
        composer.F();
        composer.L(2092949031);
        boolean actionDispatchChanged = composer.z(composeFilterFragment);
        Object actionDispatchValue = composer.x();
        if (actionDispatchChanged || actionDispatchValue == empty) {
            actionDispatchValue = new ActionDispatcher(composeFilterFragment, 6);
            composer.p(actionDispatchValue);
        }
        Function1 onActionDispatch = (Function1) actionDispatchValue;
        composer.F();
        // The FilterModel is read from the state holder during each pass, not captured at
        // construction, so every pass hands FilterScreen the value held at that moment.
        FilterModel filterModel = (FilterModel) this.filterModelState.getValue();
        // The eighth argument is null and the flags are 0.
        FilterScreenKt.FilterScreen(isFromActivity, this.scaffoldState, onNavigationAction, onMultiAction, onActivityCallback, onDispatch, onActionDispatch, null, filterModel, composer, 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((d0.m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }


}
