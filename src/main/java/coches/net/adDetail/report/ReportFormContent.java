/*
 * Builds the report form's callbacks and hands them, with the current ReportOptionsState, to
 * ReportFormKt.ReportForm each time it is invoked with a composer and an int flag. The state
 * holder and the activity are captured at construction and shared by every callback. Each of the
 * seven callbacks is read back from the composer and rebuilt only when a change check reports true
 * or the stored slot equals the empty marker. The option-select callback depends on both the state
 * and the activity, while the other six depend on the activity alone.
 */
package coches.net.adDetail.report;

import app.account.register.MultiCallbackFunction;
import app.account.register.RegisterCallbacks;

import app.account.resetpassword.DispatchLambda;
import app.account.resetpassword.ResetPasswordCallback;

import app.di2.EventHandler;

import app.ui.callbacks.DispatchAction0;
import app.ui.callbacks.ReportOptionsState;

import stock.OptionSelectLambda;

import d0.m_2;
import d0.r0_2;
import d0.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportFormContent implements Function2 {
    /**
     * Activity passed into every callback; a change reported for it by composer.z forces all seven
     * callbacks to be rebuilt.
     */
    public final ReportOptionActivity $activity;
    /**
     * State holder, read for the value handed to the form and also captured by the option-select
     * callback.
     */
    public final r0_2 $state;

    public ReportFormContent(r0_2 state, ReportOptionActivity activity) {
        this.$state = state;
        this.$activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The body is skipped only when the low two bits of the flag equal 2 and composer.i()
        // returns true. For example, flag 6 (binary 110) with i() true goes to composer.E(), while
        // flag 3 always builds the form.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.i()) {
            y1_2 state = this.$state;
            // The value is read once per invocation, so the form gets the state as it is at this
            // moment.
            ReportOptionsState value = (ReportOptionsState) state.getValue();
            // Each callback is remembered in the composition and only recreated when its inputs change.
            composer.L(-2060886963);
            boolean optionSelectChanged = composer.K(state);
            ReportOptionActivity activity = this.$activity;
            // The non-short-circuit | makes composer.z(activity) run even when the state check
            // already returned true.
            optionSelectChanged = optionSelectChanged | composer.z(activity);
            Object cachedOptionSelect = composer.x();
            // Each cached value is compared by reference with this marker; when a slot returns it,
            // a fresh callback is created even though no input reported a change.
            m_2.a_2.a empty = m_2.a_2.a;
            if (optionSelectChanged || cachedOptionSelect == empty) {
                // The new lambda captures the activity and the state holder, the same two inputs
                // checked above, and composer.p stores it for reuse on later invocations.
                cachedOptionSelect = new OptionSelectLambda(1, activity, state);
                composer.p(cachedOptionSelect);
            }
            Function0 optionSelect = (Function0) cachedOptionSelect;
            composer.F();
            // The following blocks repeat the same pattern keyed on the activity alone, each with
            // its own integer passed to L and closed by F before the next block opens.
            composer.L(-2060880143);
            boolean dispatchActionChanged = composer.z(activity);
            Object cachedDispatchAction = composer.x();
            if (dispatchActionChanged || cachedDispatchAction == empty) {
                cachedDispatchAction = new DispatchAction0(activity, 0);
                composer.p(cachedDispatchAction);
            }
            Function0 dispatchAction = (Function0) cachedDispatchAction;
            composer.F();
            composer.L(-2060878063);
            boolean multiCallbackChanged = composer.z(activity);
            Object cachedMultiCallback = composer.x();
            if (multiCallbackChanged || cachedMultiCallback == empty) {
                cachedMultiCallback = new MultiCallbackFunction(activity, 3);
                composer.p(cachedMultiCallback);
            }
            Function1 multiCallback = (Function1) cachedMultiCallback;
            composer.F();
            composer.L(-2060876049);
            boolean eventHandlerChanged = composer.z(activity);
            Object cachedEventHandler = composer.x();
            if (eventHandlerChanged || cachedEventHandler == empty) {
                cachedEventHandler = new EventHandler(activity, 2);
                composer.p(cachedEventHandler);
            }
            Function1 eventHandler = (Function1) cachedEventHandler;
            composer.F();
            composer.L(-2060874231);
            boolean registerCallbacksChanged = composer.z(activity);
            Object cachedRegisterCallbacks = composer.x();
            if (registerCallbacksChanged || cachedRegisterCallbacks == empty) {
                cachedRegisterCallbacks = new RegisterCallbacks(activity, 3);
                composer.p(cachedRegisterCallbacks);
            }
            Function1 registerCallbacks = (Function1) cachedRegisterCallbacks;
            composer.F();
            composer.L(-2060872632);
            boolean dispatchLambdaChanged = composer.z(activity);
            Object cachedDispatchLambda = composer.x();
            if (dispatchLambdaChanged || cachedDispatchLambda == empty) {
                cachedDispatchLambda = new DispatchLambda(activity, 2);
                composer.p(cachedDispatchLambda);
            }
            Function1 dispatchLambda = (Function1) cachedDispatchLambda;
            composer.F();
            composer.L(-2060870965);
            boolean resetPasswordChanged = composer.z(activity);
            Object cachedResetPassword = composer.x();
            if (resetPasswordChanged || cachedResetPassword == empty) {
                cachedResetPassword = new ResetPasswordCallback(activity, 2);
                composer.p(cachedResetPassword);
            }
            Function1 resetPasswordCallback = (Function1) cachedResetPassword;
            composer.F();
            // Passes the state value, then the two Function0 callbacks and the five Function1
            // callbacks in a fixed order, with the composer and 0 last.
            ReportFormKt.ReportForm(value, optionSelect, dispatchAction, multiCallback, eventHandler, registerCallbacks, dispatchLambda, resetPasswordCallback, composer, 0);
        } else {
            composer.E();
        }
        // Both branches return Unit.a, since Function2.invoke must return a value.
        return Unit.a;
    }
}
