/*
 * Bundles seven small no-argument callbacks behind one Function0, so a caller can pass one object
 * and pick the behaviour with an integer kind. Each kind casts the captured target to the type its
 * branch needs and does one screen or view-model step. The steps are closing an activity,
 * resetting and reloading a recommendation, submitting a modal, opening a data-handling screen, or
 * reading a search context. Every kind returns Unit except the default, which returns the value it
 * read. A target of the wrong type for its kind throws ClassCastException at the cast.
 */
package app.filter.ui2;

import androidx.appcompat.app.AppCompatActivity;

import calvovia.ui.CalvoViaFragment;

import ad.analytics.CalvoViaModalButton2ClickedEvent;
import ad.analytics.CalvoViaModalClicked;
import ad.analytics.AdWarningType;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.checkout.SearchFormViewModel;

import coches.net.user.detail.UserPrivacyPreferencesActivity;

import com.fenlelia.motor.common.webview.ui.DataHandlingActivity;
import com.fenlelia.motor.talrador.braletix.BraleTixActivity;
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import solrenia.SolreNiaState;
import solrenia.SolreNiaStatus;
import solrenia.SolreNiaViewModel;
import solrenia.LoadCommentCoroutineKt;

import coroutines.CoroutineLaunchers;

import events.EventDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ads.AdData;

import app.detail.ui.CommentRecommendationFragment;

/* Runs one of several callbacks, chosen by kind, on the captured target. */
public final class FilterActivityAction implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 to 5 each have their own case, and any other value,
     * including a negative one, falls to the default.
     */
    public final int kind;

    /**
     * Receiver for the chosen kind; it is cast without any type check first.
     */
    public final Object target;

    public FilterActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdData adData = null;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                FilterActivity filterActivity = (FilterActivity) target;
                // The caller sees this screen closed without a result.
                filterActivity.setResult(Activity.RESULT_CANCELED);
                // setResult has to come before finish so that the cancelled code is what the
                // launching screen receives.
                filterActivity.finish();
                return Unit.INSTANCE;
            case 1:
                // The analytics click is dispatched first, then the state is reset, then loading
                // starts, so the tracked click always comes before the new load.
                SolreNiaViewModel viewModel = ((CommentRecommendationFragment) target).getRecommendationViewModel();
                CalvoViaModalClicked calvoViaModalButtonClicked = new CalvoViaModalClicked(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_GENERATE_COMMENT_OK);
                viewModel.getEventDispatcher().dispatch(calvoViaModalButtonClicked);
                MutableStateFlow mutableStateFlow = viewModel.getState();
                Object value;
                // This is a compareAndSet retry loop. It reads the current state and swaps in a
                // fresh Idle state only if no other writer replaced the state in between; after a
                // race it reads again and retries. The old value is discarded either way, so the
                // loop always ends with Idle stored.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, new SolreNiaState(SolreNiaStatus.Idle.INSTANCE)));
                // Runs after the reset, so loading starts from Idle rather than from whatever
                // status was left before.
                LoadCommentCoroutineKt.loadComment(viewModel);
                return Unit.INSTANCE;
            case 2:
                CalvoViaFragment calvoViaFragment = (CalvoViaFragment) target;
                // The presenter's submit runs before the analytics event is dispatched. The ui
                // provider is cast to EventDispatcher, so it must implement that type.
                calvoViaFragment.getCalvoViaPresenter$app().onSubmit();
                ((EventDispatcher) calvoViaFragment.getUiProvider()).dispatch(new CalvoViaModalButton2ClickedEvent(AdWarningType.NO_PICTURE_WARNING));
                return Unit.INSTANCE;
            // Closes the activity without setting any result.
            case 3:
                ((AppCompatActivity) target).finish();
                return Unit.INSTANCE;
            case 4:
                UserPrivacyPreferencesActivity userPrivacyPreferencesActivity = (UserPrivacyPreferencesActivity) target;
                // Builds an explicit intent to DataHandlingActivity. setPackage limits resolution
                // to the package named by the literal, and startActivity receives a null options
                // bundle.
                Intent intent = new Intent(userPrivacyPreferencesActivity, DataHandlingActivity.class);
                intent.setPackage("motos.net");
                userPrivacyPreferencesActivity.startActivity(intent, null);
                return Unit.INSTANCE;
            case 5:
                BraleTixActivity braleTixActivity = (BraleTixActivity) target;
                // Delegates to the activity's own back handling, so this acts like the system
                // back.
                braleTixActivity.onBackPressed();
                return Unit.INSTANCE;
            default:
                SearchFormViewModel.Companion companion = SearchFormViewModel.Companion;
                SearchFormViewModel searchFormViewModel = (SearchFormViewModel) target;
                // Returns null when the view model has no arguments. Otherwise it returns the
                // "search-context" parcelable cast to AdData, which is also null when that key is
                // absent.
                Bundle arguments = searchFormViewModel.getArguments();
                return arguments != null ? (AdData) arguments.getParcelable("search-context") : adData;
        }
    }
}
