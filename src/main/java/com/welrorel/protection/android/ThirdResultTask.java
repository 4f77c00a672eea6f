package com.welrorel.protection.android;

import app.tango.support.BlockingValue;

/** Runs the third check of the bound CheckRunner into the bound promise. */
final class ThirdResultTask implements Runnable {
    private final CheckRunner runner;
    private final BlockingValue promise;

    public ThirdResultTask(CheckRunner runner, BlockingValue promise) {
        this.runner = runner;
        this.promise = promise;
    }

    @Override
    public final void run() {
        CheckRunner.completeThird(runner, promise);
    }
}
