/*
 * Receives a boolean result for the favorites screen and forwards it through l to the view model's
 * activityResult.
 */
package app.ui3;

import favorites.viewmodel.FavoriteListViewModel;

import h.b_2;

public final class FlagObserver implements b_2 {

    public final NewsFilter screen;

    public FlagObserver(NewsFilter screen) {
        this.screen = screen;
    }

    @Override // h.b_2
    public final void a(Object result) {
        // Unboxing throws if the result is null or not a Boolean.
        boolean value = ((Boolean) result).booleanValue();
        FavoriteListViewModel viewModel = this.screen.getViewModel();
        viewModel.activityResult.l(value);
    }
}
