/*
 * Renders the signup screen body from callbacks and state captured once in the constructor. On
 * each invoke it reads the theme colors and builds a title bar from SignupTitleContent wired to
 * the back callback. It builds the form body from RegisterContent with the validation state, the
 * working flag and every field and navigation callback. It passes both to y2_2.a with the
 * navigator, a shared snackbar slot and the theme background color.
 */
package app.account.register;

import Y.L2_2;
import Y.y2_2;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;

import motor.theme.AppColors;
import motor.theme.AppThemeLocals;

import d0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SignupFormContent implements Function2 {
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onForgotPassword;
    public final Function0<Unit> $onLogin;
    public final Function0<Unit> $onNext;
    public final Function1<String, Unit> $onNameChanged;
    public final Function1<Boolean, Unit> $onNewsletterChanged;
    public final Function1<String, Unit> $onPasswordChanged;
    public final Function0<Unit> $onPrivacyClick;
    public final Function0<Unit> $onRegister;
    public final Function0<Unit> $onSkip;
    public final Function0<Unit> $onTermsClick;
    public final Function1<Boolean, Unit> $onTermsChanged;
    public final Function1<String, Unit> $onUserChanged;
    public final ValidationState $state;
    public final boolean $working;
    public final L2_2 navigator;

    /**
     * Each Function1 declared with a super-typed parameter is cast to its exact type; such a
     * callback always accepts String or Boolean.
     */
    public SignupFormContent(L2_2 navigator, Function0<Unit> onBack, ValidationState state, boolean working, Function1<? super String, Unit> onUserChanged, Function0<Unit> onLogin, Function0<Unit> onForgotPassword, Function0<Unit> onRegister, Function1<? super String, Unit> onPasswordChanged, Function1<? super String, Unit> onNameChanged, Function1<? super Boolean, Unit> onTermsChanged, Function1<? super Boolean, Unit> onNewsletterChanged, Function0<Unit> onPrivacyClick, Function0<Unit> onTermsClick, Function0<Unit> onNext, Function0<Unit> onSkip) {
        this.navigator = navigator;
        this.$onBack = onBack;
        this.$state = state;
        this.$working = working;
        this.$onUserChanged = (Function1<String, Unit>) onUserChanged;
        this.$onLogin = onLogin;
        this.$onForgotPassword = onForgotPassword;
        this.$onRegister = onRegister;
        this.$onPasswordChanged = (Function1<String, Unit>) onPasswordChanged;
        this.$onNameChanged = (Function1<String, Unit>) onNameChanged;
        this.$onTermsChanged = (Function1<Boolean, Unit>) onTermsChanged;
        this.$onNewsletterChanged = (Function1<Boolean, Unit>) onNewsletterChanged;
        this.$onPrivacyClick = onPrivacyClick;
        this.$onTermsClick = onTermsClick;
        this.$onNext = onNext;
        this.$onSkip = onSkip;
    }

    /**
     * Generic entry point: the first argument must be an m_2 and the second a Number, or the casts
     * throw ClassCastException. The Number's int value becomes i, and the method always returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // If the low two bits of i equal 2 and composer.i() is true, only composer.E() runs and
        // nothing below is built.
        if ((i & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        composer.L(-1932884888);
        // The theme colors are read between composer.L and composer.F; the key passed to L is kept
        // unchanged.
        AppColors appColors = (AppColors) composer.s(AppThemeLocals.colors);
        composer.F();
        long j = appColors.background;
        Function0<Unit> onBack = this.$onBack;
        // Title bar: onBack becomes the click handler inside SignupTitleContent.
        l0.a_2 topBar = l0.c_2.c(2107716352, new SignupTitleContent(onBack), composer);
        Function3<SnackbarHostState, Composer, Integer, Unit> scaffoldSlot = RegisterComposableSingletons.INSTANCE.getSnackbarLambda();
        Function0<Unit> onNext = this.$onNext;
        Function0<Unit> onSkip = this.$onSkip;
        ValidationState state = this.$state;
        boolean working = this.$working;
        Function1<String, Unit> onUserChanged = this.$onUserChanged;
        Function0<Unit> onLogin = this.$onLogin;
        Function0<Unit> onForgotPassword = this.$onForgotPassword;
        Function0<Unit> onRegister = this.$onRegister;
        // RegisterContent's constructor is positional, so swapping two callbacks of the same type
        // would compile but wire the wrong action.
        l0.a_2 content = l0.c_2.c(-883252249, new RegisterContent(state, working, onUserChanged, onLogin, onForgotPassword, onRegister, this.$onPasswordChanged, this.$onNameChanged, this.$onTermsChanged, this.$onNewsletterChanged, this.$onPrivacyClick, this.$onTermsClick, onNext, onSkip), composer);
        // The background color j and both slots go in as positional arguments; the trailing
        // integers are passed unchanged.
        y2_2.a(null, this.navigator, topBar, null, scaffoldSlot, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, j, 0L, content, composer, 24960, 12582912, 98281);
    }
}
