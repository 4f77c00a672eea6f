/*
 * Stateless composable body, shared through INSTANCE, that draws
 * LoadingIndicatorKt.LoadingIndicator with fixed arguments.
 */
package adlist.ui;

import motor.components.LoadingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingIndicatorLambda implements Function2 {
    public static final LoadingIndicatorLambda INSTANCE = new LoadingIndicatorLambda();

    public final void content(d0.m_2 composer, int changed) {
        // This is the usual skip test inverted: it draws unless the low two bits of changed equal
        // 2 and composer.i() is true, in which case it calls composer.E().
        if ((changed & 3) != 2 || !composer.i()) {
            LoadingIndicatorKt.LoadingIndicator(0.0f, 0, 15, 0L, 0L, null, composer);
        } else {
            composer.E();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((d0.m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
