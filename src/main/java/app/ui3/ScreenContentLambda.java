/*
 * Builds the favorites screen from a NewsFilter. It reads the current FavoritesUiState from the
 * state holder, checks the favorites feature flag, and prepares thirteen callbacks bound to the
 * same NewsFilter. It passes all of them, with the scaffold state and the M.D_2 value, to
 * ScreenContent.Screen. Each callback is kept in a composer slot and rebuilt only when needed, so
 * repeated invocations can hand Screen the same objects. Argument order matches the order
 * ScreenStateContent stores and replays.
 */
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

import Y.L2_2;

import d0.m_2$a_2$a;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    public final NewsFilter screen;

    public final L2_2 scaffoldState;

    public final M.D_2 uiState;

    /**
     * Read on every invoke, so each call renders whatever state it holds at that moment.
     */
    public final r0_2 stateHolder;

    public ScreenContentLambda(NewsFilter screen, L2_2 scaffoldState, M.D_2 uiState, r0_2 stateHolder) {
        this.screen = screen;
        this.scaffoldState = scaffoldState;
        this.uiState = uiState;
        this.stateHolder = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        // Skip path: when the low two bits of the changed value are 2 and composer.i() is true,
        // only composer.E() runs and no callbacks are touched. For example, changed 2 or 6 can
        // skip, while 0 or 3 cannot.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            FavoritesUiState state = (FavoritesUiState) this.stateHolder.getValue();
            NewsFilter newsFilter = this.screen;
            // The delegate is cast to Gr.l_2 to read its value, and the flag runner's b result
            // becomes the enabled argument of Screen.
            FeatureFlag featureFlag = (FavoritesFeatureFlag) ((Gr.l_2) newsFilter.featureFlagDelegate).getValue();
            boolean flagEnabled = featureFlag.featureFlagRunner.b(featureFlag);
            // Every callback below follows one pattern between composer.L with its own key and
            // composer.F. A new object is built and stored with composer.p only when
            // composer.z(newsFilter) is true or composer.x() returns the sentinel d0.m_2.a_2.a;
            // otherwise the object already returned by composer.x() is reused.
            composer.L(979500528);
            boolean selectFilterChanged = composer.z(newsFilter);
            Object selectFilterSlot = composer.x();
            // Fetched once and compared against in all thirteen blocks.
            m_2$a_2$a emptySlot = d0.m_2.a_2.a;
            // Example: on the first call the slot holds the sentinel, so a new handler is built
            // and stored. On a later call where composer.z returns false and the slot holds a
            // handler, that handler is reused.
            if (selectFilterChanged || selectFilterSlot == emptySlot) {
                selectFilterSlot = new LinkAccountsHandler(newsFilter, 2);
                composer.p(selectFilterSlot);
            }
            Function1 onSelectFilter = (Function1) selectFilterSlot;
            // Each L is closed by its F before the next block opens, so the pairs are never
            // nested.
            composer.F();
            composer.L(979547890);
            boolean selectSortChanged = composer.z(newsFilter);
            Object selectSortSlot = composer.x();
            if (selectSortChanged || selectSortSlot == emptySlot) {
                selectSortSlot = new ContactCallback(newsFilter, 3);
                composer.p(selectSortSlot);
            }
            Function1 onSelectSort = (Function1) selectSortSlot;
            composer.F();
            composer.L(979512821);
            boolean openMapChanged = composer.z(newsFilter);
            Object openMapSlot = composer.x();
            if (openMapChanged || openMapSlot == emptySlot) {
                openMapSlot = new ActionRouter(newsFilter, 3);
                composer.p(openMapSlot);
            }
            Function1 onOpenMap = (Function1) openMapSlot;
            composer.F();
            composer.L(979521052);
            boolean callChanged = composer.z(newsFilter);
            Object callSlot = composer.x();
            if (callChanged || callSlot == emptySlot) {
                // Case 0 of DispatchAction: invoking onCall sends FavoritesEvent.ButtonClicked to
                // the screen's view model.
                callSlot = new DispatchAction(newsFilter, 0);
                composer.p(callSlot);
            }
            // onCall and onShare are the only no-argument callbacks and the other eleven take one
            // argument, so each cast must match the type Screen expects in that position.
            Function0 onCall = (Function0) callSlot;
            composer.F();
            composer.L(979524166);
            boolean shareChanged = composer.z(newsFilter);
            Object shareSlot = composer.x();
            if (shareChanged || shareSlot == emptySlot) {
                shareSlot = new ScreenCallback(newsFilter, 1);
                composer.p(shareSlot);
            }
            Function0 onShare = (Function0) shareSlot;
            composer.F();
            composer.L(979504192);
            boolean saveChanged = composer.z(newsFilter);
            Object saveSlot = composer.x();
            if (saveChanged || saveSlot == emptySlot) {
                saveSlot = new CallbackAdapter(newsFilter, 1);
                composer.p(saveSlot);
            }
            Function1 onSave = (Function1) saveSlot;
            composer.F();
            composer.L(979509323);
            boolean backChanged = composer.z(newsFilter);
            Object backSlot = composer.x();
            if (backChanged || backSlot == emptySlot) {
                backSlot = new EventRouter(newsFilter, 2);
                composer.p(backSlot);
            }
            Function1 onBack = (Function1) backSlot;
            composer.F();
            composer.L(979517674);
            boolean retryChanged = composer.z(newsFilter);
            Object retrySlot = composer.x();
            if (retryChanged || retrySlot == emptySlot) {
                retrySlot = new LinkAccountsEventHandler(newsFilter, 3);
                composer.p(retrySlot);
            }
            Function1 onRetry = (Function1) retrySlot;
            composer.F();
            composer.L(979527239);
            boolean refreshChanged = composer.z(newsFilter);
            Object refreshSlot = composer.x();
            if (refreshChanged || refreshSlot == emptySlot) {
                refreshSlot = new LinkAccountsUiHandler(newsFilter, 2);
                composer.p(refreshSlot);
            }
            Function1 onRefresh = (Function1) refreshSlot;
            composer.F();
            composer.L(979530442);
            boolean openGalleryChanged = composer.z(newsFilter);
            Object openGallerySlot = composer.x();
            if (openGalleryChanged || openGallerySlot == emptySlot) {
                openGallerySlot = new LinkAccountsResultHandler(newsFilter, 2);
                composer.p(openGallerySlot);
            }
            Function1 onOpenGallery = (Function1) openGallerySlot;
            composer.F();
            composer.L(979533789);
            boolean dismissDialogChanged = composer.z(newsFilter);
            Object dismissDialogSlot = composer.x();
            if (dismissDialogChanged || dismissDialogSlot == emptySlot) {
                dismissDialogSlot = new ScreenActionHandler(newsFilter, 3);
                composer.p(dismissDialogSlot);
            }
            Function1 onDismissDialog = (Function1) dismissDialogSlot;
            composer.F();
            composer.L(979537916);
            boolean primaryChanged = composer.z(newsFilter);
            Object primarySlot = composer.x();
            if (primaryChanged || primarySlot == emptySlot) {
                primarySlot = new SecondaryActionHandler(newsFilter, 1);
                composer.p(primarySlot);
            }
            Function1 onPrimary = (Function1) primarySlot;
            composer.F();
            composer.L(979541992);
            boolean secondaryChanged = composer.z(newsFilter);
            Object secondarySlot = composer.x();
            if (secondaryChanged || secondarySlot == emptySlot) {
                // TitledDetailTarget gets the same screen and case number 0, like the other
                // handler types built here from a NewsFilter and a number.
                secondarySlot = new TitledDetailTarget(newsFilter, 0);
                composer.p(secondarySlot);
            }
            Function1 onSecondary = (Function1) secondarySlot;
            composer.F();
            // Arguments follow Screen's order; the trailing 0, 0 are the flag words, unlike
            // ScreenStateContent, which passes its stored flags.
            ScreenContent.Screen(this.scaffoldState, state, this.uiState, flagEnabled, onSelectFilter, onSelectSort, onOpenMap, onCall, onShare, onSave, onBack, onRetry, onRefresh, onOpenGallery, onDismissDialog, onPrimary, onSecondary, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
