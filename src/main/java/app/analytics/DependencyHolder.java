package app.analytics;

import Qp.A_2;

import org.jetbrains.annotations.NotNull;

public final class DependencyHolder {
    /**
     * Built once when the class loads and shared by every caller.
     */
    @NotNull
    public static final rt.a_2 instance = A_2.c(new AnalyticsConfig(0));
}
