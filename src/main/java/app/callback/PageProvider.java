/*
 * Streams OrderValue values as a Flowable and takes a new one through setPages.
 */
package app.callback;

import app.form.model.OrderValue;
import io.reactivex.rxjava3.core.Flowable;

import org.jetbrains.annotations.NotNull;

public interface PageProvider {
  @NotNull
  Flowable<OrderValue> getPages();

  void setPages(@NotNull OrderValue orderValue);
}
