/*
 * Boxes Random.nextInt in an Integer for the getToken supplier interface, so each call consumes
 * the next value of the one Random given.
 */
package com.welrorel.protection.android;

import java.util.Random;

/** A new random number on each call. */
final class RandomSource implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final Random random;

    public RandomSource(Random random) {
        this.random = random;
    }

    @Override
    public final Object getToken() {
        return Integer.valueOf(random.nextInt());
    }
}
