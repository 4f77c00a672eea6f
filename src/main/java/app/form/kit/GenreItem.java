/*
 * A FeatureFlag subtype; the full constructor passes the runner, name, enabled state and tags to
 * FeatureFlag.
 */
package app.form.kit;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

public final class GenreItem extends FeatureFlag {
    public GenreItem(FeatureFlagRunner featureFlagRunner, String name, boolean enabled, List tags, int defaultsMask) {
        super(featureFlagRunner, name, enabled, tags);
    }

    /**
     * Shorthand that creates the flag disabled, with no tags.
     */
    public GenreItem(FeatureFlagRunner featureFlagRunner, String name) {
        this(featureFlagRunner, name, false, kotlin.collections.CollectionsKt.emptyList(), 0);
    }
}
