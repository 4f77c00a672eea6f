/*
 * Mutable holder for a body type, starting as VehicleType.CAR.
 */
package ads.wiring;

import app.form.model.VehicleType;

import org.jetbrains.annotations.NotNull;

public final class BodyTypeFilter {

    @NotNull
    public VehicleType bodyType = VehicleType.CAR;
}
