/*
 * Holds one shared l0.a_2 wrapping LoadingIndicatorLambda, created once during class
 * initialization.
 */
package adlist.ui;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {

    @NotNull
    public static final l0.a_2 loadingIndicator;

    static {
        LoadingIndicatorLambda lambda = LoadingIndicatorLambda.INSTANCE;
        loadingIndicator = new l0.a_2(false, -1421532487, lambda);
    }

}
