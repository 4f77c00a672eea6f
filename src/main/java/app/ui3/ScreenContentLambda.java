package app.ui3;

import app.account.compose.CallbackAdapter;
import app.account.link.LinkAccountsEventHandler;
import app.account.link.LinkAccountsHandler;
import app.account.link.LinkAccountsResultHandler;
import app.account.link.LinkAccountsUiHandler;
import app.account.link.ScreenActionHandler;
import app.account.link.SecondaryActionHandler;
import app.actions2.ActionRouter;
import app.actions2.EventRouter;
import app.events.FeatureFlag;
import app.ui.actions2.ScreenCallback;

import contact.ContactCallback;

import favorites.viewmodel.FavoritesUiState;

import features.FavoritesFeatureFlag;

import androidx.compose.material.ScaffoldState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Reads the current favorites state and feature flag, keeps one handler object per callback, then
 * calls ScreenContent.Screen.
 */
public final class ScreenContentLambda implements Function2 {

    public final NewsFilter screen;

    public final ScaffoldState scaffoldState;

    public final M.D_2 uiState;

    public final State stateHolder;

    public ScreenContentLambda(NewsFilter screen, ScaffoldState scaffoldState, M.D_2 uiState, State stateHolder) {
        this.screen = screen;
        this.scaffoldState = scaffoldState;
        this.uiState = uiState;
        this.stateHolder = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Same skip rule as the other content lambdas: if the low two bits equal 2 and
        // composer.getSkipping() is true, nothing is drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FavoritesUiState state = (FavoritesUiState) this.stateHolder.getValue();
            NewsFilter newsFilter = this.screen;
            // The feature flag is evaluated again on every pass through the body.
            FeatureFlag featureFlag = (FavoritesFeatureFlag) ((Gr.l_2) newsFilter.featureFlagDelegate).getValue();
            boolean flagEnabled = featureFlag.featureFlagRunner.b(featureFlag);
            // Every block below follows one pattern: L(key), check, read x(), maybe p(new
            // handler), F(). Each block has its own key. Keep every L paired with its F and keep
            // the blocks in this order.
            composer.startReplaceGroup(979500528);
            boolean selectFilterChanged = composer.changedInstance(newsFilter);
            Object selectFilterSlot = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            // A new handler is built only when z(newsFilter) is true or the slot holds the empty
            // marker. Otherwise the object read back is reused as is.
            if (selectFilterChanged || selectFilterSlot == emptySlot) {
                selectFilterSlot = new LinkAccountsHandler(newsFilter, 2);
                composer.updateRememberedValue(selectFilterSlot);
            }
            // The object read back must be a Function1 here, or ClassCastException is thrown.
            Function1 onSelectFilter = (Function1) selectFilterSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979547890);
            boolean selectSortChanged = composer.changedInstance(newsFilter);
            Object selectSortSlot = composer.rememberedValue();
            if (selectSortChanged || selectSortSlot == emptySlot) {
                selectSortSlot = new ContactCallback(newsFilter, 3);
                composer.updateRememberedValue(selectSortSlot);
            }
            Function1 onSelectSort = (Function1) selectSortSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979512821);
            boolean openMapChanged = composer.changedInstance(newsFilter);
            Object openMapSlot = composer.rememberedValue();
            if (openMapChanged || openMapSlot == emptySlot) {
                openMapSlot = new ActionRouter(newsFilter, 3);
                composer.updateRememberedValue(openMapSlot);
            }
            Function1 onOpenMap = (Function1) openMapSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979521052);
            boolean callChanged = composer.changedInstance(newsFilter);
            Object callSlot = composer.rememberedValue();
            if (callChanged || callSlot == emptySlot) {
                callSlot = new DispatchAction(newsFilter, 0);
                composer.updateRememberedValue(callSlot);
            }
            // onCall and onShare are Function0. All other callbacks are Function1.
            Function0 onCall = (Function0) callSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979524166);
            boolean shareChanged = composer.changedInstance(newsFilter);
            Object shareSlot = composer.rememberedValue();
            if (shareChanged || shareSlot == emptySlot) {
                shareSlot = new ScreenCallback(newsFilter, 1);
                composer.updateRememberedValue(shareSlot);
            }
            Function0 onShare = (Function0) shareSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979504192);
            boolean saveChanged = composer.changedInstance(newsFilter);
            Object saveSlot = composer.rememberedValue();
            if (saveChanged || saveSlot == emptySlot) {
                saveSlot = new CallbackAdapter(newsFilter, 1);
                composer.updateRememberedValue(saveSlot);
            }
            Function1 onSave = (Function1) saveSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979509323);
            boolean backChanged = composer.changedInstance(newsFilter);
            Object backSlot = composer.rememberedValue();
            if (backChanged || backSlot == emptySlot) {
                backSlot = new EventRouter(newsFilter, 2);
                composer.updateRememberedValue(backSlot);
            }
            Function1 onBack = (Function1) backSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979517674);
            boolean retryChanged = composer.changedInstance(newsFilter);
            Object retrySlot = composer.rememberedValue();
            if (retryChanged || retrySlot == emptySlot) {
                retrySlot = new LinkAccountsEventHandler(newsFilter, 3);
                composer.updateRememberedValue(retrySlot);
            }
            Function1 onRetry = (Function1) retrySlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979527239);
            boolean refreshChanged = composer.changedInstance(newsFilter);
            Object refreshSlot = composer.rememberedValue();
            if (refreshChanged || refreshSlot == emptySlot) {
                refreshSlot = new LinkAccountsUiHandler(newsFilter, 2);
                composer.updateRememberedValue(refreshSlot);
            }
            Function1 onRefresh = (Function1) refreshSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979530442);
            boolean openGalleryChanged = composer.changedInstance(newsFilter);
            Object openGallerySlot = composer.rememberedValue();
            if (openGalleryChanged || openGallerySlot == emptySlot) {
                openGallerySlot = new LinkAccountsResultHandler(newsFilter, 2);
                composer.updateRememberedValue(openGallerySlot);
            }
            Function1 onOpenGallery = (Function1) openGallerySlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979533789);
            boolean dismissDialogChanged = composer.changedInstance(newsFilter);
            Object dismissDialogSlot = composer.rememberedValue();
            if (dismissDialogChanged || dismissDialogSlot == emptySlot) {
                dismissDialogSlot = new ScreenActionHandler(newsFilter, 3);
                composer.updateRememberedValue(dismissDialogSlot);
            }
            Function1 onDismissDialog = (Function1) dismissDialogSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979537916);
            boolean primaryChanged = composer.changedInstance(newsFilter);
            Object primarySlot = composer.rememberedValue();
            if (primaryChanged || primarySlot == emptySlot) {
                primarySlot = new SecondaryActionHandler(newsFilter, 1);
                composer.updateRememberedValue(primarySlot);
            }
            Function1 onPrimary = (Function1) primarySlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(979541992);
            boolean secondaryChanged = composer.changedInstance(newsFilter);
            Object secondarySlot = composer.rememberedValue();
            if (secondaryChanged || secondarySlot == emptySlot) {
                secondarySlot = new TitledDetailTarget(newsFilter, 0);
                composer.updateRememberedValue(secondarySlot);
            }
            Function1 onSecondary = (Function1) secondarySlot;
            composer.endReplaceGroup();
            // Arguments follow Screen's parameter order, and callbacks of the same type can be
            // swapped without a compile error. Both trailing flags are 0.
            ScreenContent.Screen(this.scaffoldState, state, this.uiState, flagEnabled, onSelectFilter, onSelectSort, onOpenMap, onCall, onShare, onSave, onBack, onRetry, onRefresh, onOpenGallery, onDismissDialog, onPrimary, onSecondary, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
