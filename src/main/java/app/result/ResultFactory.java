/*
 * Builds a new ResultImpl per call as an AdDetailFragment factory, either with DEFAULT mode and
 * null options or with caller-given values.
 */
package app.result;

import common.AdDetailFragment;

public final class ResultFactory implements ResultFactoryContract {
    // Default mode, no options.
    @Override
    public final AdDetailFragment.Factory<ResultValue> createDefault() {
        return new ResultImpl(Mode.DEFAULT, null);
    }

    @Override
    public final AdDetailFragment.Factory<ResultValue> create(Mode mode, Options options) {
        // Mode and options pass through without checks, so nulls reach ResultImpl as given.
        return new ResultImpl(mode, options);
    }
}
