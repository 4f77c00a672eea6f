/*
 * Composable slot that shows the search hint text. It passes the result of T0.e_2.c for the
 * search_hint resource to b5_2.b and leaves every other parameter at a literal value.
 */
package app.dispatch;

import Y.b5_2;

import androidx.compose.runtime.Composer;

import com.fenlelia.motor.mobilityServices.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchHintSlot implements Function2 {
    public static final SearchHintSlot INSTANCE = new SearchHintSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Skips when the low two mask bits are 2 and the composer can skip. Otherwise the hint is
        // drawn again.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            b5_2.b(T0.e_2.c(c, R.string.search_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
