/*
 * Exposes search filter state as a Flowable stream and accepts a replacement filter through
 * setFilter.
 */
package app.callback;

import app.form.model.SearchFilter;
import io.reactivex.rxjava3.core.Flowable;

import org.jetbrains.annotations.NotNull;

public interface FilterProvider {
  @NotNull
  Flowable<SearchFilter> getState();

  void setFilter(@NotNull SearchFilter filter);
}
