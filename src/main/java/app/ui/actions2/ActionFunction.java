/*
 * Zero-argument action selected by caseIndex. Each case casts target to a different screen or
 * holder type, then either builds an object or triggers a UI or analytics step. Cases 0, 1 and 6
 * return a built or obtained object, and every other case returns Unit. The caller must pass a
 * target whose type matches the chosen index, or invoke throws ClassCastException.
 */
package app.ui.actions2;

import alerts.AlertsViewModel;
import app.alerts.AlertsMatchesAction;

import appcontext.AppContextHolder;

import carfax.CarfaxCardBinder;

import consent.ConsentFragment;

import errors.ErrorCodeMapper;
import errors.ErrorExtractor;

import app.home.HomeFragment;

import ad.analytics.PlateAction;

import home.presenters.EventChannel;
import home.presenters.UiEvent;

import publish.PublishButtonHolder;

import app.account.register.RegisterViewModel;
import app.account.register.ValidationState;

import tracking.Analytics;
import app.analytics.events3.AvailableDiscountModalButtonEvent;

import views.ViewFinder;

import coches.net.detail.screen.CarfaxCardScreen;

import com.fenlelia.motor.calvovia.PublishButtonLayout;
import com.fenlelia.motor.calvovia.R;
import com.fenlelia.motor.calvovia.fields.ImageFieldView;
import com.fenlelia.motor.calvovia.ui.PlateNumberActivity;
import com.fenlelia.motor.news.ui.NewsListComposeActivity;
import com.google.android.material.button.MaterialButton;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {
    public final Object target;
    public final int caseIndex;

    public ActionFunction(Object target, int index) {
        this.caseIndex = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                int defaultState = PublishButtonLayout.DEFAULT_STATE;
                PublishButtonLayout layout = (PublishButtonLayout) this.target;
                int buttonId = R.id.actionButton;
                MaterialButton button = (MaterialButton) ViewFinder.findChildView(buttonId, layout);
                // The action button is searched for under the layout. If it is found, the result
                // is a holder pairing the layout with that button.
                if (button != null) {
                    return new PublishButtonHolder(layout, button);
                }
                String resourceName = layout.getResources().getResourceName(buttonId);
                // A missing button is an error. A layout without R.id.actionButton throws
                // NullPointerException with that id's resource name appended to the message.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                AppContextHolder holder = (AppContextHolder) this.target;
                // A new lookup is made from the holder's context on each call. Nothing is cached
                // here.
                return NotificationManagerCompat.from(holder.context);
            }
            case 2: {
                NewsListComposeActivity activity = (NewsListComposeActivity) this.target;
                activity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                EventChannel channel = fragment.getViewModel().eventChannel;
                Analytics analytics = channel.analytics;
                AvailableDiscountModalButtonEvent event = AvailableDiscountModalButtonEvent.INSTANCE;
                analytics.tracker.track(event);
                // The discount-modal analytics event is tracked first, and only then is the click
                // dispatched on the same channel.
                channel.dispatch(UiEvent.ModalButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                ImageFieldView view = (ImageFieldView) this.target;
                ImageFieldView.hideImageRecognitionBanner(view);
                return Unit.INSTANCE;
            }
            case 5: {
                PlateNumberActivity activity = (PlateNumberActivity) this.target;
                PlateAction action = PlateAction.PLATE_MY_CAR_BUT_FIX;
                // Submits with the fixed PLATE_MY_CAR_BUT_FIX action and the activity's own
                // fromGta value.
                PlateNumberActivity.submitVehicleDetails(activity, action, activity.fromGta);
                return Unit.INSTANCE;
            }
            case 6: {
                CarfaxCardScreen card = (CarfaxCardScreen) this.target;
                int defaultVehicleValue = CarfaxCardScreen.DEFAULT_VALUE;
                // Returns whatever CarfaxCardBinder.bind builds for the card.
                return CarfaxCardBinder.bind(card);
            }
            case 7: {
                AlertsViewModel viewModel = (AlertsViewModel) this.target;
                // Asks the matches view model to show a login modal, passing two string resource
                // ids from coches.net.R.
                viewModel.getMatchesViewModel().actions.send(new AlertsMatchesAction.ShowLoginModalScreen(
                        coches.net.R.string.message_alerts_list, coches.net.R.string.login_success));
                return Unit.INSTANCE;
            }
            default: {
                ConsentFragment fragment = (ConsentFragment) this.target;
                RegisterViewModel viewModel = fragment.getViewModel();
                // The current ValidationState is read once. Only the first extracted throwable
                // decides the message.
                ValidationState state = (ValidationState) viewModel.uiState.getValue();
                List<? extends Throwable> throwables = ErrorExtractor.extract(state.error).throwables;
                if (!throwables.isEmpty()) {
                    Integer messageRes = ErrorCodeMapper.messageFor(throwables.get(0));
                    // If the mapper has no message for that throwable, 0 is passed in place of a
                    // resource id. With no throwables at all, updateErrorMessage is not called.
                    viewModel.updateErrorMessage(messageRes != null ? messageRes.intValue() : 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
