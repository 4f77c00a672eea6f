/*
 * Gathers about one second of gyroscope and rotation-vector readings, together with device and
 * context state, into a SensorSnapshot. create runs the constructor, which looks up the
 * SensorManager and adds one SensorListener per sensor type, and stores the collector in the
 * static instance field. start registers every listener on a new HandlerThread and schedules a
 * SnapshotTask, given this collector and that thread, 1000 ms later on a one-thread scheduler;
 * finish takes the same pair and calls buildSnapshot. buildSnapshot unregisters the listeners,
 * interrupts the thread, collects each listener's recorder, reads both state sources and stores
 * the snapshot in lastSnapshot. result answers from lastSnapshot once it is set, and otherwise
 * returns pendingResult.
 */
package app.tango.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Monitors device movement (gyroscope, rotation vector) using sensors.
 */
public final class SensorCollector implements Collector {

    // Counters that drive the opaque control-flow checks.
    private static int decodeCheck;
    private static int decodeCounter = 1;
    private static int flowCounter = 1;
    private static long decodeKey;
    /**
     * Shared by every create call: create returns an error result whenever instance.Protection()
     * is true, and otherwise replaces it with the new collector wrapped by
     * isSubclassErrorHandlingOn.Protection.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn<SensorCollector> instance;
    private static int flowCheck;

    private final SensorManager sensorManager;
    /**
     * Filled only by the constructor, gyroscope first and rotation vector second; start,
     * stopListeners and collectReadings all walk it in that order.
     */
    private final List<SensorListener> listeners = new ArrayList<>();
    /**
     * Each collector owns a single-thread scheduler, whose only job in the shown code is running
     * the delayed SnapshotTask.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Holds the getToken() value until start replaces it with the wrapped Future of the scheduled
     * task; result returns it until a snapshot has been stored.
     */
    private com.welrorel.protection.functional.isSubclassErrorHandlingOn<Future<SensorSnapshot>> pendingResult =
            com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
    /**
     * Set only at the end of buildSnapshot, so result can report a finished snapshot instead of
     * the pending Future.
     */
    private com.welrorel.protection.functional.isSubclassErrorHandlingOn<SensorSnapshot> lastSnapshot =
            com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
    private DeviceStateSource deviceStateSource;
    private ContextStateSource contextStateSource;

    static {
        initDecodeKey();
        instance = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
        int i = flowCounter + 57;
        flowCheck = i % 128;
        if (i % 2 != 0) {
            int i1 = 86 / 0;
        }
    }

    public static void initDecodeKey() {
        decodeKey = -5141777543683391055L;
    }

    /**
     * Static entry point taking the collector and the HandlerThread made by start; it returns what
     * buildSnapshot returns.
     */
    public static SensorSnapshot finish(SensorCollector collector, HandlerThread thread) {
        flowCounter = (flowCheck + 113) % 128;
        final SensorSnapshot snapshot = collector.buildSnapshot(thread);
        int i = flowCheck + 89;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return snapshot;
    }

    /**
     * i is a Sensor.TYPE_* constant; each call appends one listener, so calling it twice with the
     * same type would record that sensor twice.
     */
    private void addSensor(int i) {
        final SensorListener listener = new SensorListener(i);
        listeners.add(listener);
        flowCheck = (flowCounter + 115) % 128;
    }

    private SensorSnapshot buildSnapshot(HandlerThread thread) {
        // Listeners are unregistered before the recorders are gathered, so no further
        // onSensorChanged calls reach them while the snapshot is being built.
        stopListeners(thread);
        final List<SensorRecorder> sensors = collectReadings();
        final DeviceState deviceState = deviceStateSource.readDeviceState();
        final ContextState contextState = contextStateSource.readContextState();
        final SensorSnapshot token = new SensorSnapshot(sensors, deviceState, contextState);

        // Storing the snapshot here makes later result() calls take the lastSnapshot branch.
        lastSnapshot = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(token);

        int i = flowCounter + 91;
        flowCheck = i % 128;
        if (i % 2 != 0) {
            int i1 = 25 / 0;
        }
        return token;
    }

    private void stopListeners(HandlerThread thread) {
        int i = flowCheck + 89;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 25 / 0;
        }
        // Each listener is unregistered before the thread is interrupted, because their events are
        // delivered through a Handler on that thread.
        for (final SensorListener sensor : listeners) {
            sensor.unregister(sensorManager);
            flowCheck = (flowCounter + 73) % 128;
        }
        thread.interrupt();
    }

    /**
     * Returns the listeners' own SensorRecorder objects, not copies, in listener order: gyroscope
     * first, then rotation vector.
     */
    private List<SensorRecorder> collectReadings() {
        flowCounter = (flowCheck + 89) % 128;
        final List<SensorRecorder> readings = listeners.stream()
                .map(SensorListener::getRecorder)
                .collect(Collectors.toList());
        int i = flowCounter + 77;
        flowCheck = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return readings;
    }

    /**
     * The system-service name is decoded at runtime and the service is cast to SensorManager; the
     * int argument comes from TextUtils.indexOf on an empty string.
     */
    private SensorCollector(
            final Context context
    ) {
        int i = -TextUtils.indexOf("", '0', 0);
        Object[] os = new Object[1];
        decodeString("", i, os);
        sensorManager = (SensorManager) context.getSystemService(((String) os[0]).intern());
        addSensor(Sensor.TYPE_GYROSCOPE);
        addSensor(Sensor.TYPE_ROTATION_VECTOR);

        // Both state sources are read only once, inside buildSnapshot, after the sensor window has
        // closed.
        deviceStateSource = new DeviceStateSource();
        contextStateSource = new ContextStateSource(context);
    }

    /**
     * Returns either the new collector wrapped by getToken or an IllegalStateException wrapped by
     * Protection, chosen by instance.Protection(); the exception message is decoded at runtime.
     */
    public static com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<SensorCollector, IllegalStateException> create(
            final Context context
    ) {
        flowCheck = (flowCounter + 93) % 128;
        if (instance.Protection()) {
            int i = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
            Object[] os = new Object[1];
            decodeString("", i, os);
            String s = ((String) os[0]).intern();
            return com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6.Protection(new IllegalStateException(s));
        }

        // The collector is stored in the static field before the result is returned, so the check
        // in the next create call sees it.
        final SensorCollector token = new SensorCollector(context);
        instance = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(token);

        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6 result =
                com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6.getToken(token);
        int i = flowCheck + 17;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Decodes an obfuscated string literal and stores it in os[0].
    private static void decodeString(String s, int i, Object[] os) {
        try {
            int i1 = decodeCounter + 109;
            decodeCheck = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            char[] cs = (char[]) (s != null ? s.toCharArray() : s);
            DecodeState state = new DecodeState();
            char[] cs1 = DecodeState.prepare(decodeKey ^ 0xf1e5eb10683e27a2L, cs, i);
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position < cs1.length) {
                    decodeCheck = (decodeCounter + 41) % 128;
                    int i2 = state.offset = position - 4;
                    long l = cs1[position] ^ cs1[position % 4];
                    long l1 = i2;
                    long l2 = decodeKey;
                    Map<Integer, Object> map;
                    char charValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = l2;
                        os1[1] = l1;
                        os1[0] = l;
                        map = ReflectionSupport.methodCache;
                        Object o = map.get(1315452720);
                        if (o == null) {
                            Class c = (Class) ReflectionSupport.loadClass((ViewConfiguration.getLongPressTimeout()
                                    >> 16) + 19, (ViewConfiguration.getLongPressTimeout() >> 16) + 1670,
                                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 2965));
                            Class[] cs2 = new Class[3];
                            Class<Long> c1 = long.class;
                            cs2[0] = c1;
                            cs2[1] = c1;
                            cs2[2] = c1;
                            o = c.getMethod("", cs2);
                            map.put(1315452720, o);
                        }
                        charValue = (Character) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    cs1[position] = charValue;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = state;
                        os1[0] = state;
                        Object o = map.get(-1796066983);
                        if (o == null) {
                            o = ((Class) ReflectionSupport.loadClass(MotionEvent.axisFromString("") + 20,
                                    1513 - (android.os.Process.myTid() >> 22),
                                    (char) (TextUtils.indexOf("", '0', 0) + 29782)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1796066983, o);
                        }
                        ((Method) o).invoke(null, os1);
                        continue;
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                }
                // The first four characters are the key block and are left out of the returned
                // string.
                String s1 = new String(cs1, 4, cs1.length - 4);
                decodeCounter = (decodeCheck + 45) % 128;
                os[0] = s1;
                return;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Before start, this returns the getToken() value held in pendingResult; after buildSnapshot
     * it maps lastSnapshot through SnapshotFutureFactory.INSTANCE.
     */
    @Override
    public final com.welrorel.protection.functional.isSubclassErrorHandlingOn<Future<SensorSnapshot>> result() {
        flowCounter = (flowCheck + 99) % 128;
        if (lastSnapshot.Protection()) {
            int i = flowCounter + 33;
            flowCheck = i % 128;
            com.welrorel.protection.functional.isSubclassErrorHandlingOn future =
                    lastSnapshot.Protection(SnapshotFutureFactory.INSTANCE);
            if (i % 2 != 0) {
                int i1 = 32 / 0;
            }
            return future;
        } else {
            return pendingResult;
        }
    }

    /**
     * Each call creates another thread, registers the listeners again and replaces pendingResult,
     * so start is meant to be called once per collector.
     */
    @Override
    public final void start() {
        int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
        Object[] os = new Object[1];
        decodeString("", i, os);
        String s = ((String) os[0]).intern();
        // The thread name is decoded at runtime.
        final HandlerThread thread = new HandlerThread(s);
        thread.start();

        // The Handler is bound to the new thread's Looper, so sensor callbacks run there rather
        // than on the caller's thread.
        final Handler handler = new Handler(thread.getLooper());

        flowCheck = (flowCounter + 15) % 128;
        for (final SensorListener listener : listeners) {
            listener.register(sensorManager, handler);
        }

        // The 1000 ms delay is the length of the recording window: the task created here is handed
        // this collector and the thread, and finish takes the same pair to stop the listeners and
        // build the snapshot.
        pendingResult = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(scheduler.schedule(
                new SnapshotTask(this, thread),
                1000,
                TimeUnit.MILLISECONDS
        ));
        flowCounter = (flowCheck + 11) % 128;
    }

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast, letting checked
     * exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
