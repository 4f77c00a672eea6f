package app.callback;

import app.form.model.SearchFilter;
import app.state.StateHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Callback giving access to the current state and replacing the search filter.
 */
public interface FilterProvider {
  @NotNull
  StateHolder getState();

  void setFilter(@NotNull SearchFilter filter);
}
