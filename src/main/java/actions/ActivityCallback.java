package actions;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.preference.PreferenceManager;

import coches.net.accountAdList.SellMethodSelectorActivity;
import coches.net.detail.screen.ContactScreen;
import coches.net.user.detail.UserNotificationPreferencesActivity;

import coches.net.user.SocialLoginActivity;
import com.fenlelia.motor.common.webview.ui.BulletinInfoActivity;
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity;
import com.fenlelia.motor.products.VisibilityProductsActivity;
import com.fenlelia.searchmakes.ui.SearchMakesListActivity;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.MutableStateFlow;

import home.HomeActions;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.UserPreferencesNavigator;

import sellmethodevents.FirstOptionSelected;

import app.account.link.LinkAccountsState2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import v4.ContextProvider;

import app.webview.WebViewViewModel;

/**
 * A single callback type shared by many screens: kind selects the action and fixes the runtime
 * type target must have. A mismatched pair fails with ClassCastException at the cast.
 */
public final class ActivityCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 10 are handled here; any other value falls through to the default-preferences
        // branch below.
        switch (this.kind) {
            case 0:
                InternalUrlActivity internalUrlActivity = (InternalUrlActivity) this.target;
                ((WebViewViewModel) internalUrlActivity.getViewModel()).setState(WebViewViewModel.WebViewState.Loading.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                Function1 fn = (Function1) this.target;
                // Opens the preferences file named favorites.prefs through the supplied factory.
                return (SharedPreferences) fn.invoke("favorites.prefs");
            case 2:
                MutableState dialogState = (MutableState) this.target;
                // Writing false to the state holder closes the dialog.
                dialogState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 3:
                VisibilityProductsActivity visibilityActivity = (VisibilityProductsActivity) this.target;
                visibilityActivity.getPresenter$app().onActionClicked();
                return Unit.INSTANCE;
            case 4:
                SellMethodSelectorActivity sellActivity = (SellMethodSelectorActivity) this.target;
                sellActivity.getViewModel().getEvents().offer(FirstOptionSelected.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                HomeActions homeActions = (HomeActions) this.target;
                homeActions.onDismissRequested();
                return Unit.INSTANCE;
            case 6:
                SearchMakesListActivity searchActivity = (SearchMakesListActivity) this.target;
                // Both values default to an empty string when the extras or the key are absent, so
                // the result never holds null.
                Object makeId = "";
                Object screenFrom = "";
                BaseBundle makeExtras = searchActivity.getIntent().getExtras();
                if (makeExtras != null) {
                    Object storedMakeId = makeExtras.get("ext:makeId");
                    if (storedMakeId != null) {
                        makeId = storedMakeId;
                    }
                }
                // Extras are read a second time; both reads come from the same intent.
                BaseBundle screenExtras = searchActivity.getIntent().getExtras();
                if (screenExtras != null) {
                    Object storedScreenFrom = screenExtras.get("res:screenFrom");
                    if (storedScreenFrom != null) {
                        screenFrom = storedScreenFrom;
                    }
                }
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(makeId, screenFrom);
            case 7:
                SocialLoginActivity socialActivity = (SocialLoginActivity) this.target;
                MutableStateFlow stateFlow = (MutableStateFlow) SocialLoginActivity.viewModelOf(socialActivity).getState();
                Object value = stateFlow.getValue();
                // Only a Content state is replaced; any other state is left as it is.
                if ((LinkAccountsState2) value instanceof LinkAccountsState2.NotLogged) {
                    LinkAccountsState2.NotLogged content = (LinkAccountsState2.NotLogged) value;
                    stateFlow.setValue(content.copy(content.getConsents(), content.getNewsletter(), content.getLoading(), null));
                }
                return Unit.INSTANCE;
            case 8:
                EmptyDisposable disposed = EmptyDisposable.INSTANCE;
                AtomicReference reference = (AtomicReference) this.target;
                // getAndSet swaps in the disposed marker atomically, so each held disposable
                // reaches only one caller.
                Disposable currentDisposable = (Disposable) reference.getAndSet(disposed);
                // Nothing is disposed when nothing was held.
                if (currentDisposable != null) {
                    currentDisposable.dispose();
                }
                return Unit.INSTANCE;
            case 9:
                UserNotificationPreferencesActivity preferencesActivity = (UserNotificationPreferencesActivity) this.target;
                UserPreferencesNavigator navigator = (UserPreferencesNavigator) preferencesActivity.navigator.getValue();
                Activity activity = navigator.activity;
                // Opened from the navigator's activity, not from preferencesActivity.
                activity.startActivity(new Intent(activity, BulletinInfoActivity.class));
                return Unit.INSTANCE;
            case 10:
                ContactScreen contactScreen = (ContactScreen) this.target;
                return ContactScreen.requestRenroNor(contactScreen);
        }
        // Default for every kind above 10: target must be a ContextProvider.
        ContextProvider contextProvider = (ContextProvider) this.target;
        return PreferenceManager.getDefaultSharedPreferences(contextProvider.context);
    }
}
