/*
 * Callback selected by kind: 0 returns Unit, 1 logs a debug line and returns Unit, and every other
 * value returns DefaultState.INSTANCE. No branch takes arguments or changes shared state apart
 * from the log output.
 */
package app.filter.actions;

import logging.DebugLog;

import coches.net.CochesApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import results.DefaultState;

public final class UserMetricsAction implements Function0 {
    public final int kind;

    public UserMetricsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                CochesApplication application = CochesApplication.instance;
                DebugLog.logger.debug("User metrics updated");
                return Unit.INSTANCE;
            }
            default: {
                return DefaultState.INSTANCE;
            }
        }
    }
}
