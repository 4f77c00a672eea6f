package app.form.kit;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

/**
 * Adds nothing to FeatureFlag. The arguments pass straight through.
 */
public final class ContactItem extends FeatureFlag {
    public ContactItem(FeatureFlagRunner featureFlagRunner, String str, boolean z, List list, int i) {
        super(featureFlagRunner, str, z, list);
    }
}
