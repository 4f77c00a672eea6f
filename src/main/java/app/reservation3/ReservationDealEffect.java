/*
 * Three stateless reservation deal effects: idle, dismissed and closed. Each one is exposed as a
 * single shared instance, so callers can compare an effect against instance by reference.
 */
package app.reservation3;

import org.jetbrains.annotations.NotNull;

public abstract class ReservationDealEffect {

    public static final class IdleEffect extends ReservationDealEffect {

        @NotNull
        public static final IdleEffect instance = new IdleEffect();
    }

    public static final class DismissedEffect extends ReservationDealEffect {

        @NotNull
        public static final DismissedEffect instance = new DismissedEffect();
    }

    public static final class ClosedEffect extends ReservationDealEffect {

        @NotNull
        public static final ClosedEffect instance = new ClosedEffect();
    }
}
