/*
 * Runs a stored ComposableLambda inside the caller's composition, or skips its group, depending on
 * the changed bits and the composer's skipping state.
 */
package app.ui.button;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposableUpdater implements Function2 {
    public final ComposableLambda content;

    public ContentComposableUpdater(ComposableLambda content) {
        this.content = content;
    }

    // Skips the group when nothing changed and the composer allows skipping.
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the low two bits decide: changed 2 with skipping on skips, while low bits 0, 1 or 3
        // always run the content, as does any value when getSkipping is false.
        if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // The content gets 0 as its own changed value whatever arrived here.
            this.content.invoke((Composer) composer, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
