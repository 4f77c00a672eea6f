/*
 * Renders the photo header through AlertDialog.Content, showing the photos_count string formatted
 * with the number of loaded photos. It also passes the action callback and a ToolbarContent built
 * from the toggle, the model, the close callback and the theme. The work happens unless the flag's
 * low two bits equal 2 and composer.i() returns true, in which case composer.E() is called
 * instead.
 */
package coches.net.detail;

import app.ui.button.AlertDialog;

import com.fenlelia.motor.features.addetail.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhotosHeaderContent implements Function2 {
    public final Function0<Unit> $onAction;
    public final Function0<Unit> $onClose;
    public final Function1<Boolean, Unit> $onToggle;
    public final DetailModel $this_with;
    public final B0.c_2 $theme;

    public PhotosHeaderContent(DetailModel model, Function0<Unit> onAction, Function1<? super Boolean, Unit> onToggle, Function0<Unit> onClose, B0.c_2 theme) {
        this.$this_with = model;
        this.$onAction = onAction;
        this.$onToggle = (Function1<Boolean, Unit>) onToggle;
        this.$onClose = onClose;
        this.$theme = theme;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.m_2 composer = (d0.m_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.i()) {
            androidx.compose.ui.g_2 modifier = androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.g_2.a_2.a, 1.0f);
            DetailModel model = this.$this_with;
            // The model must be a DetailModel.PhotosLoaded or the cast throws. For example, 5
            // loaded photos give 5 as the only format argument of R.string.photos_count, and
            // ToolbarContent is passed through l0.c_2.c with key -187419785.
            AlertDialog.Content(modifier, T0.e_2.b(R.string.photos_count, new Object[]{Integer.valueOf(((DetailModel.PhotosLoaded) model).photos.size())}, composer), 0, 4, 0L, 0, this.$onAction, l0.c_2.c(-187419785, new ToolbarContent(this.$onToggle, model, this.$onClose, this.$theme), composer), composer, 12585990, 52);
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
