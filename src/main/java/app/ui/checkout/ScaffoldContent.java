/*
 * Builds the screen scaffold and passes it to y2_2.a together with the scaffold state and a theme
 * background. The scaffold has a toolbar titled from titleState, a shared snackbar host, and a
 * body from ScaffoldContentLambda. The toolbar and body are each wrapped through l0.c_2.c with
 * their own fixed key.
 */
package app.ui.checkout;

import Y.ScaffoldState;
import Y.y2_2;

import app.reservation3.EmailVerificationState;

import d0.Composer;
import d0.MutableState;
import d0.y0_2;

import motor.theme.AppColors;
import motor.theme.AppThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final ScaffoldState scaffoldState;
    public final Function0<Unit> onBack;
    public final MutableState<String> titleState;
    public final EmailVerificationState screenModel;
    public final Function0<Unit> onAction;
    public final String text;
    public final y0_2 snackbarState;

    public ScaffoldContent(ScaffoldState scaffoldState, Function0 onBack, MutableState titleState, EmailVerificationState screenModel, Function0 onAction, String text, y0_2 snackbarState) {
        this.scaffoldState = scaffoldState;
        this.onBack = onBack;
        this.titleState = titleState;
        this.screenModel = screenModel;
        this.onAction = onAction;
        this.text = text;
        this.snackbarState = snackbarState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        composer.L(-1932884888);
        // The theme colors are read between composer.L and composer.F, and only their background
        // value is used afterwards.
        AppColors colors = (AppColors) composer.s(AppThemeLocals.LocalAppColors);
        composer.F();
        // Scaffold background follows the app theme.
        long background = colors.background;
        // ToolbarContent reads titleState each time it draws, so the title shown follows
        // titleState rather than the text field.
        l0.a_2 topBar = l0.c_2.c(1671219318, new ToolbarContent(this.onBack, this.titleState), composer);
        l0.a_2 snackbarHost = RoomDatabaseFactory.snackbarHost;
        // The body receives screenModel, titleState, onAction, text and snackbarState. This is the
        // only place text is used here.
        l0.a_2 content = l0.c_2.c(398251887, new ScaffoldContentLambda(this.screenModel, this.titleState, this.onAction, this.text, this.snackbarState), composer);
        y2_2.a(null, this.scaffoldState, topBar, null, snackbarHost, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, background, 0L, content, composer, 24960, 12582912, 98281);
        return Unit.INSTANCE;
    }
}
