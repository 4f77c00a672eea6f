package adlist.ui;

import org.jetbrains.annotations.NotNull;

import app.alerts.search.SearchParams;

public interface AdListActions {

    public void dispatchAction(@NotNull AlertEvent action);
    public void onClose();
    public void showMessage(@NotNull SearchParams searchParams);
    public void updateState(@NotNull ListUiState state, boolean animated);

}
