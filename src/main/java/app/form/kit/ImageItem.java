package app.form.kit;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

/**
 * Adds nothing to FeatureFlag. The arguments pass straight through.
 */
public final class ImageItem extends FeatureFlag {
    public ImageItem(FeatureFlagRunner featureFlagRunner, String str, boolean z, List list, int i) {
        super(featureFlagRunner, str, z, list);
    }

    public ImageItem(FeatureFlagRunner featureFlagRunner, String str) {
        this(featureFlagRunner, str, false, kotlin.collections.CollectionsKt.emptyList(), 0);
    }
}
