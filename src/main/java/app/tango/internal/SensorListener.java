/*
 * Connects one Android sensor to one SensorRecorder. register asks the SensorManager for the
 * default sensor of recorder.sensorType(), subscribes at SENSOR_DELAY_GAME with callbacks on the
 * supplied Handler, and then calls recorder.begin(). Each onSensorChanged passes the event
 * timestamp and the values from readValues to recorder.record. unregister removes this listener
 * from the manager. SensorCollector calls register in start and unregister in stopListeners, then
 * reads the recorder through getRecorder.
 */
package app.tango.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Sensor events listener.
 */
public final class SensorListener implements SensorEventListener {

    // Counters that drive the opaque control-flow checks.
    private static int flowCounter = 1;
    private static int flowCheck;

    private final int delay;
    /**
     * Created once in the constructor; getRecorder hands out this same object, so the collector
     * reads exactly what onSensorChanged wrote.
     */
    private final SensorRecorder recorder;

    public final SensorRecorder getRecorder() {
        int check = flowCheck;
        int i = check & 0x65;
        int i1 = ((check ^ 0x65 | i) << 1) - (~i & (check | 0x65));
        flowCounter = i1 % 128;
        SensorRecorder result;
        if (i1 % 2 == 0) {
            result = this.recorder;
            int i2 = 21 / 0;
        } else {
            result = this.recorder;
        }
        int i2 = check ^ 0x47;
        int i3 = ((check & 0x47 | i2) << 1) - i2;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * sensorId is a Sensor.TYPE_* constant passed to the SensorRecorder; register later resolves
     * the sensor from recorder.sensorType(), not from this argument.
     */
    public SensorListener(
            final int sensorId
    ) {
        this.delay = 1;
        this.recorder = new SensorRecorder(sensorId);
    }

    public final void register(
            final SensorManager manager,
            final Handler handler
    ) {
        int i = flowCounter;
        int i1 = i & 0x4d;
        int i2 = (i | 0x4d) & ~i1;
        int i3 = i1 << 1;
        flowCheck = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
        // The Handler argument makes the manager deliver onSensorChanged and onAccuracyChanged on
        // that Handler's thread.
        manager.registerListener(
                this,
                manager.getDefaultSensor(recorder.sensorType()),
                SensorManager.SENSOR_DELAY_GAME,
                handler
        );

        // begin is called only after registerListener returns.
        recorder.begin();
        int check = flowCheck;
        int i4 = check & 0x45;
        int i5 = (check | 0x45) & ~i4;
        int i6 = -(-(i4 << 1));
        int i7 = (i5 & i6) + (i5 | i6);
        flowCounter = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    public final void unregister(
            final SensorManager manager
    ) {
        int check = flowCheck;
        flowCounter = (((check | 3) << 1) - (check ^ 3)) % 128;
        // unregisterListener(this) removes this listener from every sensor it was registered for.
        manager.unregisterListener(this);
        int check1 = flowCheck;
        int i = check1 & ~0x79 | ~check1 & 0x79;
        int i1 = (check1 & 0x79) << 1;
        flowCounter = ((i ^ i1) + ((i1 & i) << 1)) % 128;
    }

    /**
     * Accuracy changes are not passed to the recorder.
     */
    @Override
    public final void onAccuracyChanged(
            final Sensor sensor,
            final int accuracy
    ) {
        int check = flowCheck;
        int i1 = check & 0x17;
        flowCounter = (i1 + (check ^ 0x17 | i1)) % 128;
    }

    @Override
    public final void onSensorChanged(
            final SensorEvent event
    ) {
        flowCounter = (flowCheck + 71) % 128;
        // event.timestamp is in nanoseconds; readValues returns a new array, because the framework
        // may reuse a SensorEvent and its values array after this callback returns.
        recorder.record(
                event.timestamp,
                readValues(event)
        );
        int i = flowCounter;
        int i1 = i ^ 0x31;
        flowCheck = (((i & 0x31 | i1) << 1) - i1) % 128;
    }

    /**
     * Rotation-vector events become orientation angles; every other sensor type gets a copy of its
     * raw values.
     */
    private static float[] readValues(
            final SensorEvent event
    ) {
        int i = -2 - ~(flowCheck + 100);
        flowCounter = i % 128;
        if (i % 2 == 0 ? event.sensor.getType() == 92 : event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            int check = flowCheck;
            int i1 = check & 0x55;
            int i2 = ((check | 0x55) & ~i1) + (i1 << 1);
            flowCounter = i2 % 128;
            final float[] values;
            if (i2 % 2 == 0) {
                final float[] rotationMatrix = new float[108];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                values = new float[4];
                SensorManager.getOrientation(rotationMatrix, values);
            } else {
                // The 9-element array receives the 3×3 rotation matrix; getOrientation then fills
                // azimuth, pitch and roll, in radians, into values[0] to values[2].
                final float[] rotationMatrix = new float[9];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

                values = new float[3];
                SensorManager.getOrientation(rotationMatrix, values);
            }
            return values;
        } else {
            // A clone is returned so the recorded data cannot change when the framework reuses
            // event.values.
            final float[] values = event.values.clone();
            int check = flowCheck;
            int i1 = check & 0x6f;
            int i2 = ((check | 0x6f) & ~i1) - ~(i1 << 1) - 1;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 22 / 0;
            }
            return values;
        }
    }
}
