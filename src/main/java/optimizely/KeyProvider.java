package optimizely;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the key string; never null.
 */
public interface KeyProvider {
    @NotNull
    String getKey();
}
