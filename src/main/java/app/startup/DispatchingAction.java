/*
 * No-argument action whose kind picks what to do with the one captured target. It can run a
 * SaitamaInitializer, send a FilterViewModel to "history", set a ChatViewModel's showDialog to
 * false, dismiss a CommentRecommendationFragment's view model state, dismiss a CalvoViaFragment
 * warning, or finish a DetailGate. Each branch casts target to its own type, so kind and target
 * must be paired when the action is built.
 */
package app.startup;

import delegates.LazyValue;

import solrenia.SolreNiaState;
import solrenia.SolreNiaStatus;
import solrenia.SolreNiaViewModel;
import solrenia.ScreenEvent;

import chat.ChatViewModel;

import app.detail.ui.CommentRecommendationFragment;

import com.fenlelia.android.saitama.infrastructure.configuration.SaitamaInitializer;

import calvovia.ui.CalvoViaFragment;

import flow.MutableStateFlow;

import filter.FilterViewModel;

import ad.analytics.AdWarningType;
import ad.analytics.CalvoViaModalButtonClicked;
import ad.analytics.CalvoViaModalConfirmed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import screens.DetailGate;

import tracking.EventTracker;

public final class DispatchingAction implements Function0 {
    /**
     * Values 0 through 4 pick their own branches; any other value, negative ones included,
     * finishes a DetailGate.
     */
    public final int kind;
    public final Object target;

    public DispatchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object action = this.target;
        switch (kind) {
            case 0:
                // This is the only branch that returns the initializer's own result instead of
                // Unit.INSTANCE.
                return SaitamaInitializer.initialize((SaitamaInitializer) action);
            case 1:
                FilterViewModel.navigateTo((FilterViewModel) action, "history");
                return Unit.INSTANCE;
            case 2:
                {
                    ChatViewModel viewModel = (ChatViewModel) action;
                    Boolean hidden = Boolean.FALSE;
                    viewModel.showDialog.setValue(hidden);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The close click is tracked before the state changes, and the Close event is
                    // sent only after the swap succeeds.
                    SolreNiaViewModel viewModel = ((CommentRecommendationFragment) action).getViewModel();
                    CalvoViaModalButtonClicked event = new CalvoViaModalButtonClicked(
                            AdWarningType.COMMENT_RECOMMENDATION_CONFIRM_DIALOG_CLOSE);
                    viewModel.tracker.track(event);
                    MutableStateFlow stateFlow;
                    Object current;
                    SolreNiaStatus.Dismissed status;
                    // Retry until the new state is swapped in atomically
                    do {
                        stateFlow = viewModel.state;
                        // The new state is built from Dismissed alone, so nothing from current
                        // carries over. current is read only so that compareAndSet fails and loops
                        // if another writer changed the value in between.
                        current = stateFlow.getValue();
                        status = SolreNiaStatus.Dismissed.INSTANCE;
                    } while (!stateFlow.compareAndSet(current, SolreNiaState.create(status)));
                    viewModel.screenEvents.send(ScreenEvent.Close.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    KProperty<Object>[] properties = CalvoViaFragment.$$delegatedProperties;
                    CalvoViaFragment fragment = (CalvoViaFragment) action;
                    // The warning is dismissed before the confirmation is tracked; the tracker is
                    // read through LazyValue.getValue and cast to EventTracker.
                    fragment.getViewModel().dismissWarning();
                    ((EventTracker) ((LazyValue) fragment.tracker).getValue())
                            .track(new CalvoViaModalConfirmed(AdWarningType.NO_PICTURE_WARNING));
                    return Unit.INSTANCE;
                }
            default:
                ((DetailGate) action).finish();
                return Unit.INSTANCE;
        }
    }
}
