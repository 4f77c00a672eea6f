/*
 * Presenter contract in which the view renders Actions and the presenter receives Actions through
 * dispatch.
 */
package app.presenter;

import app.filter.state.Action;
import app.mvp.Presenter;

public interface ListPresenterContract extends Presenter<ListPresenterContract.View2> {
    void dispatch(Action action);

    interface View2 {
        void render(Action action);
    }
}
