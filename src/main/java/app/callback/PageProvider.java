package app.callback;

import app.form.model.OrderValue;
import app.stream.ValueStream;

import org.jetbrains.annotations.NotNull;

/**
 * Callback exposing a stream of order values and a setter for one value.
 */
public interface PageProvider {
  @NotNull
  ValueStream<OrderValue> getPages();

  void setPages(@NotNull OrderValue orderValue);
}
