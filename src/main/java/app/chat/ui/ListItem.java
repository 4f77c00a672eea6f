package app.chat.ui;

import events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

/**
 * Forwards all five arguments to FeatureFlag unchanged.
 */
public final class ListItem extends FeatureFlag {

    public ListItem(FeatureFlagRunner featureFlagRunner, String key, boolean success, List reasonParts, int version) {
        super(featureFlagRunner, key, success, reasonParts, version);
    }
}
