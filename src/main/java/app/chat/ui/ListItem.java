package app.chat.ui;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

/**
 * Forwards the first four arguments to FeatureFlag unchanged; version is not used.
 */
public final class ListItem extends FeatureFlag {

    public ListItem(FeatureFlagRunner featureFlagRunner, String key, boolean success, List reasonParts, int version) {
        super(featureFlagRunner, key, success, reasonParts);
    }
}
