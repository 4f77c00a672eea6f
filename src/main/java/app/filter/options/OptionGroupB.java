/*
 * Adds nothing to FeatureFlag: the runner, string, boolean, list and int pass straight to its
 * constructor.
 */
package app.filter.options;

import app.events.FeatureFlag;
import app.events.FeatureFlagRunner;

import java.util.List;

public final class OptionGroupB extends FeatureFlag {
    public OptionGroupB(FeatureFlagRunner runner, String s, boolean z, List list, int i) {
        super(runner, s, z, list, i);
    }
}
