package adlist.ui;

import org.jetbrains.annotations.NotNull;

import app.tagging.SearchParams;

public interface AdListActions {

    public void dispatchAction(@NotNull AlertEvent action);
    public void onClose();
    public void showMessage(@NotNull SearchParams searchParams);
    public void updateState(@NotNull ListUiState state, boolean animated);

    /** Tells the user about the sections added to the search. */
    public void showNewCategoriesBanner();

}
