package actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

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
    public final State stateHolder;

    public ContentLambda(BaseComposeActivity activity, State stateHolder) {
        this.activity = activity;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // When the low two bits of changed equal 2 and the composer is skipping, it skips to the
        // group's end and nothing is rebuilt.
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WebViewViewModel.WebViewScreenDataState state = (WebViewViewModel.WebViewScreenDataState) this.stateHolder.getValue();
            BaseComposeActivity activity = this.activity;
            // getUrlResId is the string resource id of the page's url.
            int urlResId = activity.getUrlResId();
            String url = activity.getString(urlResId);
            String title = activity.getScreenTitle();

            // Each of the three callback blocks opens a replace group with its own constant and
            // closes it; keep each pair together and each constant distinct.
            composer.startReplaceGroup(-1429013769);
            boolean changed = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();

            // A new callback is made only when activity changed or the slot holds Composer.Empty;
            // otherwise the stored instance is reused across recompositions.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ClosingAction(activity, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onCloseClicked = (Function0) remembered;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-1429011599);
            changed = composer.changedInstance(activity);
            remembered = composer.rememberedValue();

            if (changed || remembered == Composer.Companion.getEmpty()) {
                // The same lookup as above, here for the refresh callback.
                remembered = new ServiceAction(activity, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onRefreshWebView = (Function0) remembered;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-1429007790);
            changed = composer.changedInstance(activity);
            remembered = composer.rememberedValue();

            if (changed || remembered == Composer.Companion.getEmpty()) {
                // The same lookup, here for the download-link callback.
                remembered = new ViewAction(activity, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onGoToDownloadLink = (Function0) remembered;
            composer.endReplaceGroup();

            WebViewScreenKt.WebViewScreen(state, url, title, onCloseClicked, onRefreshWebView,
                    onGoToDownloadLink, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
