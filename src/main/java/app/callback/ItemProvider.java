package app.callback;

import app.form.model.VehicleType;
import app.stream.ValueStream;

import org.jetbrains.annotations.NotNull;

/**
 * Callback exposing a stream of vehicle types and a setter for one type.
 */
public interface ItemProvider {
  @NotNull
  ValueStream<VehicleType> getItems();

  void setItems(@NotNull VehicleType type);
}
