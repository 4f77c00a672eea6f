/*
 * Adapts a float[] callback into a SampleCallbacks.onSample call, passing along the SensorTracker
 * given at construction.
 */
package app.tango.o;

import java.util.function.Consumer;

final class FloatArrayConsumer implements Consumer<float[]> {
    private final SensorTracker owner;

    public FloatArrayConsumer(SensorTracker owner) {
        this.owner = owner;
    }

    @Override
    public void accept(float[] it) {
        SampleCallbacks.onSample(owner, it);
    }
}
