package app.ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the ComposableLambdaImpl content lambda so it can run through the two-argument call.
 */
public final class ContentSlot implements Function2 {
    public final ComposableLambdaImpl content;

    public ContentSlot(ComposableLambdaImpl content) {
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public final Object invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The content always receives 0, not the caller's changed flags.
            Integer num = 0;
            content.invoke(composer, num);
        }
        return Unit.INSTANCE;
    }
}
