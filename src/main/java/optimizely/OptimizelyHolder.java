package optimizely;

import org.jetbrains.annotations.NotNull;

public final class OptimizelyHolder {
    @NotNull
    public static final OptimizelyHolder INSTANCE = new OptimizelyHolder();
    public Up.a_2 client;

    /**
     * Throws until client has been assigned; callers must initialize first.
     */
    @NotNull
    public final Up.a_2 getClient() {
        Up.a_2 client = this.client;
        if (client != null) return client;
        throw new IllegalStateException("You must initialize Optimizely first calling OptimizelyInitializer.init(apiKey)");
    }
}
