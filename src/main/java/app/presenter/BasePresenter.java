/*
 * Base for presenters that hold at most one attached view and a CompositeDisposable of
 * subscriptions. attach stores the view and then calls the subclass's bindView. stop clears the
 * subscriptions and drops the view, and it logs a warning if no view was attached.
 */
package app.presenter;

import app.mvp.Presenter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Objects;
import java.util.Optional;

import timber.log.Timber;

public abstract class BasePresenter<UI> implements Presenter<UI> {
    public UI view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void bindView(UI ui);

    @Override
    public final void attach(UI view) {
        Objects.requireNonNull(view, "UI must not be null");
        if (Optional.ofNullable(this.view).isPresent()) {
            Object attached = Optional.ofNullable(this.view).get();
            // Views are told apart only by hashCode: a view with an equal hash counts as already
            // attached, and the method returns without binding again.
            if (view.hashCode() == attached.hashCode()) {
                Object[] args = {view.hashCode()};
                Timber.Forest.d("The UI %s was already attached", args);
                return;
            }
            Object[] args = {view.hashCode(), Optional.ofNullable(this.view).get().hashCode()};
            Timber.Forest log = Timber.Forest;
            log.w("Trying to attach a new UI (%s) before detaching the old one (%s)", args);
            log.w("UI %s will be automatically detached", Optional.ofNullable(this.view).get().hashCode());
            // A different view first triggers stop, which clears the old view's subscriptions
            // before bindView adds new ones.
            stop();
        }
        this.view = view;
        bindView(view);
    }

    @Override
    public void stop() {
        disposables.clear();
        if (Optional.ofNullable(view).isPresent()) {
            view = null;
        } else {
            Object[] args = new Object[0];
            Timber.Forest.w("Presenter stopped, but no UI was attached", args);
        }
    }
}
