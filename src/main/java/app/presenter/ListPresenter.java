package app.presenter;

import app.di.ErrorHandler;
import app.filter.state.Action;
import app.filter.state.EventHandler;
import app.preconditions.Preconditions;

import gr.n_2;

import hr.c_2;

public final class ListPresenter extends BasePresenter implements ListPresenterContract {
    public final n_2 scheduler;
    public final EventHandler store;

    public ListPresenter(EventHandler store, n_2 mainScheduler) {
        this.scheduler = mainScheduler;
        // store must be non-null. mainScheduler is not checked.
        Preconditions.checkNotNull(store, "");
        this.store = store;
    }

    @Override
    public final void bindView(Object o) {
        ListPresenterContract.View2 view = (ListPresenterContract.View2) o;
        // The subscription is passed to disposables. Errors go to ErrorConsumer, which ignores
        // them.
        c_2 subscription = store.getDispatcher()
                .p(scheduler)
                .s(action -> view.render((Action) action), new ErrorConsumer(), new ErrorHandler());
        this.disposables.a(subscription);
    }

    @Override
    public final void dispatch(Action action) {
        store.handle(action);
    }
}
