package app.ui.button;

import d0.m_2;
import l0.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the a_2 content lambda so it can run through the two-argument call.
 */
public final class ContentSlot implements Function2 {
    public final a_2 content;

    public ContentSlot(a_2 content) {
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return invoke((m_2) p1, ((Number) p2).intValue());
    }

    public final Object invoke(m_2 composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            // The content always receives 0, not the caller's i.
            Integer num = 0;
            content.invoke(composer, num);
        }
        return Unit.INSTANCE;
    }
}
