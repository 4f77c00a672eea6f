/*
 * Coroutine body that loads a deal's ad detail and publishes the outcome to the view model's
 * uiState. invoke calls create, which makes a fresh copy holding the scope argument, and then runs
 * invokeSuspend. The body runs GetAdDetailUseCase for viewModel.adId and viewModel.categoryId and
 * catches any throwable. On a normal result it builds a CheckoutItem and stores a Loaded state. On
 * a caught throwable it stores the shared Error state. Either way it returns Unit.
 */
package app.reservation3;

import checkout.CheckoutItem;

import cs.E_2;

import app.detail.GetAdDetailUseCase;

import formatting.Formatter;

import fs.n0_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import model.AdDetail;
import model.FilterItem;

@Lr.e_2(c = "coches.net.detail.reservation.viewmodel.ReservationDealViewModel$init$2", f = "ReservationDealViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReservationDealInitContinuation extends Lr.i_2 implements Function2 {
    // create sets this to the scope argument, and invokeSuspend casts it to E_2, so it must hold
    // an E_2 before the body runs.
    public Object receiver;
    public final KeywordDetailTarget viewModel;

    public ReservationDealInitContinuation(KeywordDetailTarget viewModel, Jr.a_2<? super ReservationDealInitContinuation> continuation) {
        super(2, (Jr.a_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Jr.a_2<Unit> create(Object obj, Jr.a_2<?> continuation) {
        // Each create call makes a new instance that shares the same viewModel, so concurrent
        // invocations do not share a receiver.
        ReservationDealInitContinuation reservationDealInitContinuation = new ReservationDealInitContinuation(this.viewModel, (Jr.a_2) continuation);
        reservationDealInitContinuation.receiver = obj;
        return (Jr.a_2<Unit>) (Jr.a_2) reservationDealInitContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an E_2. Unit is passed as the resume value because this body
        // never uses it.
        return ((ReservationDealInitContinuation) (Object) create((E_2) obj, (Jr.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n0_2 stateFlow;
        KeywordDetailTarget.ScreenState screenState;
        KeywordDetailTarget.ScreenState screenState2;
        KeywordDetailTarget viewModel = this.viewModel;
        Kr.a_2 coroutineSingletons = Kr.a_2.COROUTINE_SUSPENDED;
        Gr.s_2.b(obj);
        E_2 coroutineScope = (E_2) this.receiver;
        // Any Throwable from building or executing the use case is caught here, so a failed load
        // reaches the error branch instead of escaping.
        try {
            Gr.r_2.a_2 companion = Gr.r_2.b;
            obj = (AdDetail) GetAdDetailUseCase.invoke(viewModel.adId, viewModel.categoryId).execute();
        } catch (Throwable throwable) {
            Gr.r_2.a_2 companion2 = Gr.r_2.b;
            // obj becomes the value Gr.s_2.a returns for the throwable. Only this branch can make
            // obj a Gr.r_2.b_2, so the success branch below is skipped.
            obj = Gr.s_2.a(throwable);
        }
        // Runs only when obj is not a Gr.r_2.b_2, which means the use case returned normally and
        // obj is the AdDetail.
        if (!(obj instanceof Gr.r_2.b_2)) {
            AdDetail adDetail = (AdDetail) obj;
            String title = adDetail.title;
            int id = adDetail.listing.id;
            String price = Formatter.format(adDetail.price);
            FilterItem filterItem = adDetail.primaryFilter;
            String primaryName;
            // A missing filter and a filter with a null name both give an empty string. For
            // example, a null primaryFilter yields primaryName "".
            if (filterItem == null || (primaryName = filterItem.name) == null) {
                primaryName = "";
            }
            FilterItem filterItem2 = adDetail.secondaryFilter;
            String secondaryName;
            if (filterItem2 == null || (secondaryName = filterItem2.name) == null) {
                secondaryName = "";
            }
            // firstOrNull gives null when tags is empty, so firstTag can be null.
            String firstTag = CollectionsKt.firstOrNull(adDetail.tags);
            String description = adDetail.description;
            int year = adDetail.year;
            // The arguments follow the constructor's order, which differs from the order the
            // values were read above.
            CheckoutItem checkoutItem = new CheckoutItem(id, title, description, price, year, primaryName, secondaryName, firstTag);
            // Retry until the loaded state replaces the current one atomically
            do {
                stateFlow = viewModel.uiState;
                screenState = (KeywordDetailTarget.ScreenState) stateFlow.getValue();
                screenState2 = new KeywordDetailTarget.ScreenState.Loaded(checkoutItem);
            } while (!stateFlow.f(screenState, screenState2));
        }
        // The state becomes Error only when Gr.r_2.a returns non-null for obj.
        if (Gr.r_2.a(obj) != null) {
            // Same retry pattern as the Loaded loop, but the new value is the shared Error
            // instance.
            do {
                stateFlow = viewModel.uiState;
                screenState = (KeywordDetailTarget.ScreenState) stateFlow.getValue();
                screenState2 = KeywordDetailTarget.ScreenState.Error.instance;
            } while (!stateFlow.f(screenState, screenState2));
        }
        return Unit.INSTANCE;
    }
}
