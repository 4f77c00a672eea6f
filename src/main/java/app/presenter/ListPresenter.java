/*
 * Presenter that passes each action from the view to the EventHandler store, and renders the
 * actions the store's dispatcher emits on the view. bindView observes the dispatcher on the given
 * scheduler and adds the subscription to the base disposables, so stop, or attaching a different
 * view, ends it.
 */
package app.presenter;

import app.filter.state.Action;
import app.filter.state.EventHandler;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public final class ListPresenter extends BasePresenter<ListPresenterContract.View2> implements ListPresenterContract {
    public final Scheduler scheduler;
    public final EventHandler store;

    public ListPresenter(EventHandler store, Scheduler mainScheduler) {
        this.scheduler = mainScheduler;
        Objects.requireNonNull(store, "");
        this.store = store;
    }

    @Override
    public final void bindView(ListPresenterContract.View2 view) {
        Disposable subscription = store.getDispatcher()
                .observeOn(scheduler)
                .subscribe(action -> view.render((Action) action), new ErrorConsumer(), () -> { });
        this.disposables.add(subscription);
    }

    @Override
    public final void dispatch(Action action) {
        store.handle(action);
    }
}
