/*
 * Runs one of twelve fixed branches on a stored target object, chosen by an integer kind, and
 * returns whatever that branch yields. The kind is fixed at construction, and invoke casts target
 * to the type that branch expects, so each dispatcher must be built with a target that matches its
 * kind or the cast throws ClassCastException. Several branches perform a side effect and return
 * Unit.INSTANCE; the others return a value they build or look up.
 */
package ads.listing;

import coches.net.detail.screen.AdDetailPresenter;
import coches.net.detail.screen.ProfessionalSellerScreen;
import coches.net.detail.screen.TechFileScreen;

import com.fenlelia.motor.talrador.braletix.BraleTixActivity;
import com.google.android.gms.location.LocationServices;

import d0.r0_2;
import d0.y1_2;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.y_2;

public final class ActionDispatcher implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 10 have their own case, and every other value,
     * negatives included, falls to the default TechFileScreen branch.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result = this.target;
        switch (this.kind) {
            case 0: {
                // Padding is 4 only when the observed value is exactly 1.0f. For example, 0.99f
                // gives 0, so any partial value collapses to no padding.
                float padding = ((Number) ((y1_2) result).getValue()).floatValue() == 1.0f ? 4 : 0;
                return new l1.f_2(padding);
            }
            case 1: {
                // When the Content-Type header is missing, parsed stays null and is returned as
                // null without any parse attempt.
                String contentType = ((Q9.a_2) result).f.b("Content-Type");
                y_2 parsed = null;
                if (contentType != null) {
                    Pattern pattern = y_2.e;
                    parsed = y_2.a_2.b(contentType);
                }
                return parsed;
            }
            case 2: {
                return ((Y3.e_2) result).e;
            }
            case 3: {
                // Kind 3 returns the target unchanged.
                return result;
            }
            case 4: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind must run while the fragment is attached. The same activity is
                // passed twice to the Qm.f_2 constructor.
                androidx.fragment.app.FragmentActivity activity = ((adlist.ui.AdListFragment) result).requireActivity();
                int requestCode = LocationServices.a;
                wm.a_2.d_2.c_2 primary = wm.a_2.d_2.H0;
                wm.d_2.a_2 secondary = wm.d_2.a_2.c;
                wm.a_2 config = Qm.f_2.k;
                result = new Qm.f_2(activity, activity, config, primary, secondary);
                return result;
            }
            case 5: {
                // Sets the observable state to false; the branch returns Unit because its only
                // effect is this write.
                Boolean selected = Boolean.FALSE;
                ((r0_2) result).setValue(selected);
                return Unit.INSTANCE;
            }
            case 6: {
                return calvovia.ui.CalvoViaFragment.saveFormFromBack((calvovia.ui.CalvoViaFragment) result);
            }
            case 7: {
                ((payment.RapidPayDialog) result).dismiss();
                return Unit.INSTANCE;
            }
            case 8: {
                host.ActionHost.Companion companion = host.ActionHost.Companion;
                ((host.ActionHost) result).getHandler().onAction();
                return Unit.INSTANCE;
            }
            case 9: {
                int code = BraleTixActivity.stability;
                // Packs the offerInfo and extraValue values, in that order, into a two-element
                // array for tt.b_2.a. Both are read through getValue at invoke time, not at
                // construction.
                Object[] args = new Object[2];
                BraleTixActivity activity2 = (BraleTixActivity) result;
                args[0] = (offer.TalraDorInfo) activity2.offerInfo.getValue();
                args[1] = (String) activity2.extraValue.getValue();
                return tt.b_2.a(args);
            }
            case 10: {
                AdDetailPresenter presenter = ((ProfessionalSellerScreen) result).presenter;
                // A null presenter skips both the share emission and the tracking event, and Unit
                // is still returned.
                if (presenter != null) {
                    // The emission on sharingSubject comes before tracking, so subscribers see the
                    // share even if the tracking call throws.
                    presenter.sharingSubject.b(Unit.INSTANCE);
                    app.di.Tracker2 tracker = presenter.tracker;
                    tracker.getClass();
                    // Events from this branch are always tagged with the DETAIL origin.
                    events.ShareEvent.Origin type = events.ShareEvent.Origin.DETAIL;
                    events.ShareEvent event = new events.ShareEvent(type);
                    tracker.eventTracker.track(event);
                }
                return Unit.INSTANCE;
            }
            default: {
                int code2 = TechFileScreen.stability;
                // Reached for any kind outside 0 to 10, so the target must be a TechFileScreen.
                return tt.b_2.a((TechFileScreen) result);
            }
        }
    }
}
