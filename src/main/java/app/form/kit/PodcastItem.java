/*
 * A FeatureFlag subtype whose single constructor passes the runner, name, enabled state and tags
 * to FeatureFlag.
 */
package app.form.kit;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

public final class PodcastItem extends FeatureFlag {
    public PodcastItem(FeatureFlagRunner featureFlagRunner, String name, boolean enabled, List tags, int defaultsMask) {
        super(featureFlagRunner, name, enabled, tags);
    }
}
