/*
 * Composable slot that draws the search icon, pairing the uikit search drawable with a description
 * string from the mobility-services resources.
 */
package app.dispatch;

import Y.o1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.fenlelia.motor.uikit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconSlot implements Function2 {
    public static final SearchIconSlot INSTANCE = new SearchIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Painter icon = PainterResources_androidKt.painterResource(R.drawable.uikit_ic_search, c, 0);
            // The description id comes from the mobility-services R class, while the drawable uses
            // the imported uikit R. No theme colour is read, and 0L goes where BackIconSlot passes
            // iconColor.
            String description = T0.e_2.c(c, com.fenlelia.motor.mobilityServices.R.string.content_description_search);
            o1_2.a(icon, description, null, 0L, c, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
