package app.tango.protection;

import java.util.concurrent.TimeUnit;

/** Converts an amount in the bound unit to milliseconds. */
final class UnitToMillis implements com.welrorel.protection.functional.access$100 {
    private final TimeUnit unit;

    public UnitToMillis(TimeUnit unit) {
        this.unit = unit;
    }

    @Override
    public final Object protection(Object amount) {
        return Long.valueOf(unit.toMillis((Long) amount));
    }
}
