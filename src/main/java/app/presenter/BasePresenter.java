package app.presenter;

import app.mvp.Presenter;
import app.optional.Optionals;
import app.preconditions.Preconditions;

/**
 * Holds at most one view. Attaching a different view first calls stop, which clears the old one.
 */
public abstract class BasePresenter<UI> implements Presenter<UI> {
    public UI view;
    public final hr.b_2 disposables = new hr.b_2();

    public abstract void bindView(UI ui);

    @Override
    public final void attach(UI view) {
        Preconditions.checkNotNull(view, "UI must not be null");
        if (Optionals.ofNullable(this.view).isPresent()) {
            Object attached = Optionals.ofNullable(this.view).get();
            // A view whose hash code matches the attached one counts as already attached, and
            // bindView is not called again.
            if (view.hashCode() == attached.hashCode()) {
                Object[] args = {view.hashCode()};
                Jt.a_2.a.g("The UI %s was already attached", args);
                return;
            }
            Object[] args = {view.hashCode(), Optionals.ofNullable(this.view).get().hashCode()};
            Jt.a_2.a_3 log = Jt.a_2.a;
            log.l("Trying to attach a new UI (%s) before detaching the old one (%s)", args);
            log.l("UI %s will be automatically detached", Optionals.ofNullable(this.view).get().hashCode());
            // Clear the old view before the new one is stored and bound.
            stop();
        }
        this.view = view;
        bindView(view);
    }

    @Override
    public void stop() {
        disposables.e();
        if (Optionals.ofNullable(view).isPresent()) {
            view = null;
        } else {
            Object[] args = new Object[0];
            Jt.a_2.a.l("Presenter stopped, but no UI was attached", args);
        }
    }
}
