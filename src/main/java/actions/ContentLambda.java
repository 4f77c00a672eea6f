package actions;

import d0.m_2;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.webview.WebViewViewModel;

import webviewscreen.WebViewScreenKt;

/**
 * Compose content for the web view screen; it builds three callbacks and passes them along with
 * the current state.
 */
public final class ContentLambda implements Function2 {
    public final BaseComposeActivity activity;
    public final r0_2 stateHolder;

    public ContentLambda(BaseComposeActivity activity, r0_2 stateHolder) {
        this.activity = activity;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        // When the low two bits of changed equal 2 and composer.i() is true, composer.E() runs and
        // nothing is rebuilt.
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            WebViewViewModel.WebViewScreenDataState state = (WebViewViewModel.WebViewScreenDataState) this.stateHolder.getValue();
            BaseComposeActivity activity = this.activity;
            // getLayoutResId is passed as a string resource id.
            int screenTitle = activity.getLayoutResId();
            String string = activity.getString(screenTitle);
            String title = activity.getScreenTitle();

            // Each of the three callback blocks opens with composer.L and its own constant and
            // closes with composer.F; keep each pair together and each constant distinct.
            composer.L(-1429013769);
            boolean changed = composer.z(activity);
            Object remembered = composer.x();

            // A new callback is made only when activity changed or the slot holds m_2.a_2.a;
            // otherwise the stored instance is reused across recompositions.
            if (changed || remembered == m_2.a_2.a) {
                remembered = new ClosingAction(activity, 0);
                composer.p(remembered);
            }
            Function0 onCloseClicked = (Function0) remembered;
            composer.F();

            composer.L(-1429011599);
            changed = composer.z(activity);
            remembered = composer.x();

            if (changed || remembered == m_2.a_2.a) {
                // The same lookup as above, here for the refresh callback.
                remembered = new ServiceAction(activity, 0);
                composer.p(remembered);
            }
            Function0 onRefreshWebView = (Function0) remembered;
            composer.F();

            composer.L(-1429007790);
            changed = composer.z(activity);
            remembered = composer.x();

            if (changed || remembered == m_2.a_2.a) {
                // The same lookup, here for the download-link callback.
                remembered = new ViewAction(activity, 0);
                composer.p(remembered);
            }
            Function0 onGoToDownloadLink = (Function0) remembered;
            composer.F();

            // Only the first six arguments carry values; the rest are passed as literals.
            WebViewScreenKt.WebViewScreen(state, string, title, onCloseClicked, onRefreshWebView,
                    onGoToDownloadLink, null, false, false, false, false, null,
                    composer, 0, 0, 4032);
        }
        return Unit.INSTANCE;
    }
}
