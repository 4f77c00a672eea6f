/*
 * Streams VehicleType values as a Flowable and takes a new one through setItems.
 */
package app.callback;

import app.form.model.VehicleType;
import io.reactivex.rxjava3.core.Flowable;

import org.jetbrains.annotations.NotNull;

public interface ItemProvider {
  @NotNull
  Flowable<VehicleType> getItems();

  void setItems(@NotNull VehicleType type);
}
