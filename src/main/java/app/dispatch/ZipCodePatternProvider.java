/*
 * Zero-argument supplier whose result depends on kind. Kind 0 reads MapFragment.Companion and
 * returns Unit, and any other kind returns a regular-expression string.
 */
package app.dispatch;

import com.fenlelia.motor.mobilityServices.ui.map.MapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZipCodePatternProvider implements Function0 {
    public final int kind;

    public ZipCodePatternProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MapFragment.Companion companion = MapFragment.Companion;
                return Unit.INSTANCE;
            }
            default: {
                // Matches exactly five digits whose first two are 01 to 52. For example, 28001
                // matches, while 53001, 00123 and 2800 do not.
                return "^(?:0[1-9]|[1-4]\\d|5[0-2])\\d{3}$";
            }
        }
    }
}
