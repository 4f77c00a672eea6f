/*
 * Runs one of seven one-step callbacks behind a single Function0, chosen by kind, and each branch
 * casts the captured target to the type it needs. The steps are: popping back to filters,
 * forwarding a header click, launching a TalraDorJob or a SearchLambdaJob in a view model's scope,
 * binding a card, moving from a tips dialog to a conversation, or opening a document URI and
 * dismissing the dialog. Every kind returns Unit except kind 3, which returns the binder's result.
 * A target of the wrong type throws ClassCastException.
 */
package app.filter.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import appraisal.TalraDorJob;
import appraisal.TalraDorViewModel;

import argument.OfferIdArgument;

import back.ActivityBackFragment;
import back.SearchLambda;
import back.SearchLambdaJob;

import binding.CarfaxCardBinder;

import app.ui.checkout.TipsDialog;

import com.fenlelia.motor.talrador.StandaloneTalraDorActivity;
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import coroutines.CoroutineLaunchers;

import ad.detail.ui.DialogFragmentBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import offer.InstantOfferInfo;

import offerscreen.OfferScreenFragment;

import app.reservation3.AdReservationViewModel;

import app.schedule.HeaderAdapter;

import viewmodel.FilterViewModel;

/* Runs one of several callbacks, chosen by kind, on the captured target. */
public final class FilterRouteAction implements Function0 {

    /**
     * Values 0 to 5 have their own cases; any other value runs the default search job.
     */
    public final int kind;

    public final Object target;

    public FilterRouteAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int filterStable = FilterActivity.$stable;
                FilterViewModel filterViewModel = (FilterViewModel) obj;
                FilterViewModel.popBackStack(filterViewModel, "filters", false);
                return Unit.INSTANCE;
            case 1:
                ((HeaderAdapter) obj).onHeaderClick.invoke();
                return Unit.INSTANCE;
            case 2:
                int talraDorStable = StandaloneTalraDorActivity.$stable;
                TalraDorViewModel talraDorViewModel = ((StandaloneTalraDorActivity) obj).getViewModel();
                // The job runs in the view model's scope; invoke does not wait for it to finish.
                CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(talraDorViewModel), null, null, new TalraDorJob(talraDorViewModel, null), 3);
                return Unit.INSTANCE;
            case 3:
                KProperty<Object>[] offerProperties = OfferScreenFragment.delegatedProperties;
                OfferScreenFragment offerScreenFragment = (OfferScreenFragment) obj;
                // Builds a two-element array from the offer id in the fragment's first delegated
                // property and the "extra:offer" parcelable from the hosting activity's intent.
                // The parcelable is null if that extra is absent. requireActivity throws
                // IllegalStateException when the fragment is detached. The binder's result is
                // returned instead of Unit.
                return CarfaxCardBinder.bind(new Object[]{(OfferIdArgument) offerScreenFragment.offerIdDelegate.getValue(offerScreenFragment, OfferScreenFragment.delegatedProperties[0]), (InstantOfferInfo) offerScreenFragment.requireActivity().getIntent().getParcelableExtra("extra:offer")});
            case 4:
                TipsDialog tipsDialog = (TipsDialog) obj;
                AdReservationViewModel adReservationViewModel = tipsDialog.reservationViewModel;
                // The reservation view model may be null; in that case navigation is skipped, but
                // the dialog is still dismissed.
                if (adReservationViewModel != null) {
                    adReservationViewModel.navigateToConversation();
                }
                tipsDialog.dismiss();
                return Unit.INSTANCE;
            case 5:
                // Builds an implicit VIEW intent for a fixed document URI. startActivity throws
                // ActivityNotFoundException if no app handles it, and dismiss is then never
                // reached.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/documents/transaction/terms.pdf"));
                DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) obj;
                dialogFragmentBase.startActivity(intent);
                dialogFragmentBase.dismiss();
                return Unit.INSTANCE;
            default:
                SearchLambda searchLambda = ((ActivityBackFragment) obj).getViewModel();
                // Uses the same launch pattern as kind 2, here for the fragment's view model.
                CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(searchLambda), null, null, new SearchLambdaJob(searchLambda, null), 3);
                return Unit.INSTANCE;
        }
    }
}
