package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.support.CharsetConstants;
import app.tango.internal.PayloadEncoder;
import app.tango.support.Functions;
import app.tango.support.Joiner;
import app.tango.support.MapBuilder;
import app.tango.o.Nulls;
import app.tango.support.PairCipherState;
import app.tango.runtime.ReflectionCache;
import app.tango.support.StreamCipherState;
import app.tango.o.TimingRecorder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Holds the context, resources, package manager, seven Boolean check suppliers, four String
 * suppliers, a count supplier, an entries supplier and the recorder, all fixed at construction.
 * The only construction in this class is in the static getToken(Context, ...) factory, and
 * protection(Object) is the entry point, which expects a model createDefaultErrorHandlerMap.
 */
final class removeErrorHandler implements com.welrorel.protection.functional.access$100 {
    /**
     * Byte table read by c() as a run of deltas and indexed directly by several check methods to
     * get their c() arguments; init$0() sets it during class initialization, before any of those
     * reads.
     */
    public static byte[] $$a = null;
    /**
     * Set to 87 by init$0(); check methods mask it with 0xa, so 87 & 10 gives 2, and c() then
     * builds a name of 2 + 8 = 10 bytes.
     */
    public static int $$b;
    /**
     * $10 and $11 are counters used only by the decoders a() and b(): each decoder advances them
     * modulo 128 and uses the parity of the step to choose a branch, separately from the
     * lambda$protection$ counters.
     */
    private static int $10;
    private static int $11;
    /**
     * Decoder key values seeded by Protection(): the $6125 chars feed the round mixing in b(),
     * while the $6021 values are folded into each output char in a().
     */
    private static char b$s22$6125;
    private static long b$s64$6021;
    private static char c$s21$6125;
    private static int c$s65$6021;
    private static char d$s20$6125;
    private static char d$s66$6021;
    private static char e$s19$6125;
    /**
     * Shared counters advanced modulo 128 by nearly every method: a method adds a constant to one,
     * stores the remainder in the other and, where it tests the parity, one parity sends it down a
     * branch that throws. They are plain static ints, so the branch a call takes depends on every
     * earlier call, on any thread.
     */
    private static int lambda$protection$1;
    private static int lambda$protection$2;
    /**
     * Fixed build properties keyed by decoded names, built once in the static initializer;
     * ErrorHandler(map) copies it into a HashMap before adding one more entry, so this map itself
     * is never changed by that method.
     */
    private static final Map<String, String> ErrorHandler;
    /**
     * Context used for the permission check and the package name in ErrorHandler(map).
     */
    private final Context protection_2;
    /**
     * Source of the display metrics whose width and height go into the first model.
     */
    private final Resources getToken_2;
    /**
     * Package manager used for the package info, application info and installer name lookups.
     */
    private final PackageManager BuildConfig;
    /**
     * The seven check suppliers that follow are each pulled once per ErrorHandler(map) call; their
     * results feed the flagged decision and the two model objects.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> Protection;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> createDefaultErrorHandlerMap_2;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> handleToken;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> blockingGetToken;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> internalFailureToken;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> addErrorHandler;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> lambda$handleToken$5;
    /**
     * The four String suppliers: this one gives resolverValue, the next the accounts value, then
     * listenerValue, then the extra entry added to the copied properties map.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> removeErrorHandler;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> lambda$createDefaultErrorHandlerMap$6;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> isSubclassErrorHandlingOn_2;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> setSubclassErrorHandlingOn;
    /**
     * Supplier of the count passed into the ErrorHandler model; the factory wires an
     * unregisterForContextMenu built with the tracer here.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<Integer> lambda$protection$0;
    /**
     * Supplier of the entries array; the factory wires a registerForContextMenu built with the
     * tracer and the setAutofillId from setAutofillId.BuildConfig().
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.access$000[]> lambda$protection$3;
    /**
     * Recorder whose spans wrap the timed steps of ErrorHandler(map); the same recorder is handed
     * to the check objects by the factory.
     */
    private final TimingRecorder lambda$protection$4;

    static {
        // $$b is zeroed and then overwritten by init$0(); init$0() and Protection() must run
        // before the first a() or b() call below, because a() reads the $6021 keys and b() the
        // $6125 keys.
        $$b = 0;
        $11 = 1;
        init$0();
        // The counters start at 0 and 1; nothing between here and the last line of this block
        // touches them, since a() and b() use only $10 and $11.
        lambda$protection$1 = 0;
        lambda$protection$2 = 1;
        Protection();
        // Each Build value is paired with a name decoded here: a() takes a mask and a shift, b() a
        // length, each computed from platform calls that give fixed results for these arguments,
        // and the out array receives the decoded String, which is then interned.
        char bootloaderMask = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int bootloaderShift = Color.green(0);
        Object[] bootloaderKey = new Object[1];
        a("", "", bootloaderMask, "", bootloaderShift, bootloaderKey);
        Map.Entry bootloader = MapBuilder.entry(((String) bootloaderKey[0]).intern(), Build.BOOTLOADER);
        int boardLength = ExpandableListView.getPackedPositionChild(0L) + 6;
        Object[] boardKey = new Object[1];
        b("", boardLength, boardKey);
        Map.Entry board = MapBuilder.entry(((String) boardKey[0]).intern(), Build.BOARD);
        char brandMask = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 57189);
        int brandShift = TextUtils.getTrimmedLength("") + 1847017383;
        Object[] brandKey = new Object[1];
        a("", "", brandMask, "", brandShift, brandKey);
        Map.Entry brand = MapBuilder.entry(((String) brandKey[0]).intern(), Build.BRAND);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int deviceLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5;
        Object[] deviceKey = new Object[1];
        b("", deviceLength, deviceKey);
        Map.Entry device = MapBuilder.entry(((String) deviceKey[0]).intern(), Build.DEVICE);
        char displayMask = (char) KeyEvent.normalizeMetaState(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int displayShift = 332888091 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] displayKey = new Object[1];
        a("", "", displayMask, "", displayShift, displayKey);
        Map.Entry display = MapBuilder.entry(((String) displayKey[0]).intern(), Build.DISPLAY);
        int fingerprintLength = TextUtils.lastIndexOf("", '0', 0) + 12;
        Object[] fingerprintKey = new Object[1];
        b("", fingerprintLength, fingerprintKey);
        Map.Entry fingerprint = MapBuilder.entry(((String) fingerprintKey[0]).intern(), Build.FINGERPRINT);
        int hardwareLength = (ViewConfiguration.getTouchSlop() >> 8) + 8;
        Object[] hardwareKey = new Object[1];
        b("", hardwareLength, hardwareKey);
        Map.Entry hardware = MapBuilder.entry(((String) hardwareKey[0]).intern(), Build.HARDWARE);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char hostMask = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 33367);
        int hostShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        Object[] hostKey = new Object[1];
        a("", "", hostMask, "", hostShift, hostKey);
        Map.Entry host = MapBuilder.entry(((String) hostKey[0]).intern(), Build.HOST);
        int idLength = 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] idKey = new Object[1];
        b("", idLength, idKey);
        Map.Entry id = MapBuilder.entry(((String) idKey[0]).intern(), Build.ID);
        char manufacturerMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int manufacturerShift = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] manufacturerKey = new Object[1];
        a("", "", manufacturerMask, "", manufacturerShift, manufacturerKey);
        Map.Entry manufacturer = MapBuilder.entry(((String) manufacturerKey[0]).intern(), Build.MANUFACTURER);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int modelLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4;
        Object[] modelKey = new Object[1];
        b("", modelLength, modelKey);
        Map.Entry model = MapBuilder.entry(((String) modelKey[0]).intern(), Build.MODEL);
        int productLength = 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] productKey = new Object[1];
        b("", productLength, productKey);
        Map.Entry product = MapBuilder.entry(((String) productKey[0]).intern(), Build.PRODUCT);
        char tagsMask = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 61192);
        int tagsShift = (byte) KeyEvent.getModifierMetaStateMask() + 1;
        Object[] tagsKey = new Object[1];
        a("", "", tagsMask, "", tagsShift, tagsKey);
        Map.Entry tags = MapBuilder.entry(((String) tagsKey[0]).intern(), Build.TAGS);
        // View.getDefaultSize(0, 0) returns the size 0 because a measure spec of 0 is UNSPECIFIED,
        // so timeLength is 4.
        int timeLength = 4 - View.getDefaultSize(0, 0);
        Object[] timeKey = new Object[1];
        b("", timeLength, timeKey);
        // Build.TIME is a long, so it is turned into text with Long.toString to keep every map
        // value a String.
        Map.Entry time = MapBuilder.entry(((String) timeKey[0]).intern(), Long.toString(Build.TIME));
        int typeLength = TextUtils.indexOf("", '0', 0, 0) + 5;
        Object[] typeKey = new Object[1];
        b("", typeLength, typeKey);
        Map.Entry type = MapBuilder.entry(((String) typeKey[0]).intern(), Build.TYPE);
        // Color.red(0) is 0, so userMask is 51539.
        char userMask = (char) (51539 - Color.red(0));
        int userShift = TextUtils.indexOf("", "");
        Object[] userKey = new Object[1];
        a("", "", userMask, "", userShift, userKey);
        // MapBuilder.of receives sixteen entries; the last one, for Build.USER, is created inline
        // from the name decoded just above.
        ErrorHandler = MapBuilder.of(bootloader, board, brand, device, display, fingerprint, hardware, host, id,
                manufacturer, model, product, tags, time, type,
                MapBuilder.entry(((String) userKey[0]).intern(), Build.USER));
        // Leaves $1 at (1 + 63) % 128 = 64 and $2 at 1 for the first method call after class
        // initialization.
        lambda$protection$1 = (lambda$protection$2 + 63) % 128;
    }

    /**
     * Public form of the blockingGetToken(tracer, context) check. With the counters as class
     * initialization leaves them, step is 64 + 109 = 173, $2 becomes 45 and the odd parity skips
     * the division. On an even step the ArithmeticException comes after the check has already run
     * and closed its span.
     */
    public static Boolean BuildConfig(TimingRecorder tracer, Context context) {
        int step = lambda$protection$1 + 109;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        Boolean result = blockingGetToken(tracer, context);
        if (parity == 0) {
            int trap = 46 / 0;
        }
        return result;
    }

    /**
     * Static access to the instance lookup ErrorHandler(String), which returns the ApplicationInfo
     * for packageName with flags 0; an even second step throws NullPointerException through throw
     * null and the looked-up info is dropped.
     */
    public static ApplicationInfo ErrorHandler(removeErrorHandler collector, String packageName) {
        lambda$protection$2 = (lambda$protection$1 + 97) % 128;
        ApplicationInfo info = collector.ErrorHandler(packageName);
        int step = lambda$protection$1 + 57;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return info;
    }

    /**
     * Public form of the removeErrorHandler(tracer, context) check. Right after class
     * initialization step is 1 + 37 = 38, so $1 becomes 38, parity is 0 and no exception is
     * thrown, and the final update sets $2 back to (38 + 91) % 128 = 1.
     */
    public static Boolean Protection(TimingRecorder tracer, Context context) {
        int step = lambda$protection$2 + 37;
        lambda$protection$1 = step % 128;
        int parity = step % 2;
        Boolean result = removeErrorHandler(tracer, context);
        if (parity != 0) {
            int trap = 6 / 0;
        }
        lambda$protection$2 = (lambda$protection$1 + 91) % 128;
        return result;
    }

    /**
     * Public form of the createDefaultErrorHandlerMap(tracer, context) check; the division on an
     * even step follows the check, so its span is already closed when it throws.
     */
    public static Boolean addErrorHandler(TimingRecorder tracer, Context context) {
        int step = lambda$protection$1 + 83;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        Boolean result = createDefaultErrorHandlerMap(tracer, context);
        if (parity == 0) {
            int trap = 95 / 0;
        }
        lambda$protection$1 = (lambda$protection$2 + 91) % 128;
        return result;
    }

    /**
     * Boxes info.versionCode; an odd step throws NullPointerException before returning, and a null
     * info throws on the field read.
     */
    private static Integer blockingGetToken(PackageInfo info) {
        int step = lambda$protection$2 + 47;
        lambda$protection$1 = step % 128;
        int parity = step % 2;
        int versionCode = info.versionCode;
        if (parity != 0) {
            throw null;
        }
        return versionCode;
    }

    /**
     * Reads firstInstallTime in both branches; an odd first step throws ArithmeticException, and
     * an even second step, computed from the freshly updated $1, throws NullPointerException.
     */
    private static Long createDefaultErrorHandlerMap(PackageInfo info) {
        int step = lambda$protection$2 + 3;
        lambda$protection$1 = step % 128;
        Long installTime;
        if (step % 2 != 0) {
            installTime = info.firstInstallTime;
            int trap = 77 / 0;
        } else {
            installTime = info.firstInstallTime;
        }
        int nextStep = lambda$protection$1 + 29;
        lambda$protection$2 = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return installTime;
    }

    /**
     * Static access to the instance protection(String) package lookup; there is no parity test
     * here, so the two counter writes are its only side effects besides the lookup.
     */
    public static PackageInfo getToken(removeErrorHandler collector, String packageName) {
        lambda$protection$1 = (lambda$protection$2 + 69) % 128;
        PackageInfo info = collector.protection(packageName);
        lambda$protection$1 = (lambda$protection$2 + 89) % 128;
        return info;
    }

    /**
     * Wraps info.versionName through isSubclassErrorHandlingOn.BuildConfig; an odd step throws
     * NullPointerException after the wrapping has been done.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn handleToken(PackageInfo info) {
        lambda$protection$1 = (lambda$protection$2 + 21) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn versionName = com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(info.versionName);
        int step = lambda$protection$2 + 101;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return versionName;
    }

    /**
     * Public form of handleToken(PackageInfo): an odd step still calls handleToken, so its counter
     * updates happen, then throws NullPointerException; an even step returns the wrapped
     * versionName.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn internalFailureToken(PackageInfo info) {
        int step = lambda$protection$2 + 73;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            handleToken(info);
            throw null;
        }
        com.welrorel.protection.functional.isSubclassErrorHandlingOn versionName = handleToken(info);
        lambda$protection$1 = (lambda$protection$2 + 77) % 128;
        return versionName;
    }

    /**
     * Public form of ErrorHandler(ApplicationInfo), the sourceDir chain; on an even step the chain
     * runs once and its result is discarded by throw null.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn protection(ApplicationInfo info) {
        int step = lambda$protection$1 + 109;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            ErrorHandler(info);
            throw null;
        }
        return ErrorHandler(info);
    }

    /**
     * Public form of ErrorHandler(TimingRecorder), which returns the loaded class count or -1; an
     * odd step reads the count, drops it and throws.
     */
    public static Integer BuildConfig(TimingRecorder tracer) {
        int step = lambda$protection$2 + 63;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            ErrorHandler(tracer);
            throw null;
        }
        Integer count = ErrorHandler(tracer);
        lambda$protection$1 = (lambda$protection$2 + 93) % 128;
        return count;
    }

    /**
     * Public form of protection(ApplicationInfo, function), which applies function to the result
     * of the publicSourceDir chain; an odd second step throws after the chain has run.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn ErrorHandler(ApplicationInfo info,
            com.welrorel.protection.functional.access$100 function) {
        lambda$protection$2 = (lambda$protection$1 + 1) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn result = protection(info, function);
        int step = lambda$protection$2 + 37;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public form of ErrorHandler(Signature[]), which passes the array with
     * onContextItemSelected.BuildConfig to createDefaultErrorHandlerMap.Protection and returns the
     * Iterable it gives.
     */
    public static Iterable Protection(Signature[] signatures) {
        lambda$protection$2 = (lambda$protection$1 + 71) % 128;
        Iterable iterable = ErrorHandler(signatures);
        int step = lambda$protection$1 + 105;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return iterable;
    }

    /**
     * Boxes info.lastUpdateTime in both branches; an odd step throws ArithmeticException after the
     * read.
     */
    private static Long addErrorHandler(PackageInfo info) {
        int step = lambda$protection$2 + 37;
        lambda$protection$1 = step % 128;
        Long updateTime;
        if (step % 2 != 0) {
            updateTime = info.lastUpdateTime;
            int trap = 39 / 0;
        } else {
            updateTime = info.lastUpdateTime;
        }
        return updateTime;
    }

    /**
     * Runs one reflective check under the span for
     * access$100.lambda$createDefaultErrorHandlerMap$6 and returns true unless the call returns
     * 957534961, the same int it was given as its second argument.
     */
    private static Boolean blockingGetToken(TimingRecorder tracer, Context context) {
        try {
            lambda$protection$1 = (lambda$protection$2 + 87) % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.lambda$createDefaultErrorHandlerMap$6);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    // The reflected method takes (Context, int), so args holds the context at
                    // index 0 and the int at index 1 in that order.
                    Object[] args = new Object[2];
                    Integer expected = 957534961;
                    detected = true;
                    args[1] = expected;
                    args[0] = context;
                    // The resolved Method is stored under a fixed int key, so the class load and
                    // the name build run only while that key is absent; after a successful first
                    // call the cached Method is reused.
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(-1695048943);
                    if (method == null) {
                        // loadClass gets an index, a size and a char, each computed from platform
                        // calls with fixed results; PointF.length(0, 0) is 0, so its sign and the
                        // char argument are 0.
                        int classIndex = 54 - TextUtils.indexOf("", "");
                        int classSize = 700 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        float length = PointF.length(0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(classIndex, classSize,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                        // With $$b at 87, nameLength is 87 & 10 = 2 and the offset 2 | 24 = 26, so
                        // c() builds a 10-byte name reading deltas from $$a[30] on, with a first
                        // byte of 112 - 32 = 80.
                        byte nameLength = (byte) ($$b & 0xa);
                        Object[] methodName = new Object[1];
                        c(nameLength, (byte) (nameLength | 0x18), (byte) 32, methodName);
                        method = type.getMethod((String) methodName[0], Context.class, int.class);
                        cache.put(-1695048943, method);
                    }
                    // The method is static, hence the null receiver; the boxed return is unboxed
                    // into status.
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // Any other status keeps detected at true; only an exact match clears it.
                if (status != 957534961) {
                    lambda$protection$2 = (lambda$protection$1 + 19) % 128;
                } else {
                    detected = false;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                    lambda$protection$2 = (lambda$protection$1 + 39) % 128;
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same shape as blockingGetToken(TimingRecorder, Context) with its own cache key, class and
     * span name; the comparison is folded into one expression that is true unless the call returns
     * 957534961.
     */
    private static Boolean createDefaultErrorHandlerMap(TimingRecorder tracer, Context context) {
        try {
            lambda$protection$1 = (lambda$protection$2 + 71) % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.internalFailureToken);
            Boolean result;
            try {
                boolean detected;
                try {
                    Object[] args = new Object[2];
                    Integer expected = 957534961;
                    boolean flagged = true;
                    args[1] = expected;
                    args[0] = context;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(232741141);
                    if (method == null) {
                        // AudioTrack.getMaxVolume() is positive, so the index is 1 + 42 = 43;
                        // Drawable.resolveOpacity(0, 0) returns 0 because both arguments are
                        // equal, giving a size of 159.
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class type = (Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 42, 159 - Drawable.resolveOpacity(0, 0),
                                (char) (ViewConfiguration.getScrollBarSize() >> 8));
                        // The name comes from the same c() arguments as in
                        // blockingGetToken(TimingRecorder, Context), 2, 26 and 32; only the class
                        // lookup and cache key differ.
                        byte nameLength = (byte) ($$b & 0xa);
                        Object[] methodName = new Object[1];
                        c(nameLength, (byte) (nameLength | 0x18), (byte) 32, methodName);
                        method = type.getMethod((String) methodName[0], Context.class, int.class);
                        cache.put(232741141, method);
                    }
                    detected = ((Integer) ((Method) method).invoke(null, args)).intValue() == 957534961 ? false : flagged;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                    lambda$protection$2 = (lambda$protection$1 + 63) % 128;
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public form of _lambda$createDefaultErrorHandlerMap$6(tracer, context); an odd step throws
     * ArithmeticException after that check has run and closed its span.
     */
    public static Boolean getToken(TimingRecorder tracer, Context context) {
        int step = lambda$protection$2 + 23;
        lambda$protection$1 = step % 128;
        int parity = step % 2;
        Boolean result = _lambda$createDefaultErrorHandlerMap$6(tracer, context);
        if (parity != 0) {
            int trap = 45 / 0;
        }
        return result;
    }

    /**
     * Reads the device serial under the access$100.lambda$protection$0 span and returns an empty
     * string rather than null on every path that returns.
     */
    private static String handleToken(TimingRecorder tracer, Context context) {
        try {
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.lambda$protection$0);
            String serial;
            boolean trapped = false;
            try {
                // A permission name is decoded and checked first; -1 is
                // PackageManager.PERMISSION_DENIED.
                char mask = (char) TextUtils.indexOf("", "");
                int shift = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 589166783;
                Object[] permission = new Object[1];
                a("", "", mask, "", shift, permission);
                if (context.checkCallingOrSelfPermission(((String) permission[0]).intern()) == -1) {
                    // Without the permission only the Build.SERIAL field is read, with an empty
                    // string in place of null.
                    serial = Nulls.firstNonNull(Build.SERIAL, "");
                } else {
                    int step = lambda$protection$1 + 51;
                    lambda$protection$2 = step % 128;
                    // With the permission granted Build.getSerial() is used, and a
                    // SecurityException thrown anyway still yields an empty string instead of
                    // failing the whole snapshot.
                    try {
                        serial = Nulls.firstNonNull(Build.getSerial(), "");
                        // trapped is set only on this path and only for an even step; it is acted
                        // on after the span closes, so the timing is recorded before the
                        // ArithmeticException is thrown.
                        trapped = step % 2 == 0;
                    } catch (SecurityException e) {
                        serial = "";
                    }
                }
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            if (trapped) {
                int trap = 12 / 0;
            }
            return serial;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same reflective (Context, int) check as its siblings, under the
     * access$100.setSubclassErrorHandlingOn span, but its answer on a mismatch depends on the
     * counters.
     */
    private static Boolean internalFailureToken(TimingRecorder tracer, Context context) {
        try {
            lambda$protection$1 = (lambda$protection$2 + 47) % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.setSubclassErrorHandlingOn);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    Object[] args = new Object[2];
                    Integer expected = 957534961;
                    detected = true;
                    args[1] = expected;
                    args[0] = context;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(1243385204);
                    if (method == null) {
                        // The global action timeout is positive, so its sign is 1 and the index is
                        // 39 - 1 = 38; resolveOpacity(0, 0) is 0, giving a size of 240.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.loadClass(39
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                240 - Drawable.resolveOpacity(0, 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 8575));
                        // The name arguments are the negated $$a[28] and $$a[21] with base 46,
                        // rather than the $$b mask used by the other (Context, int) checks.
                        byte[] table = $$a;
                        byte nameLength = (byte) -table[28];
                        byte nameOffset = (byte) -table[21];
                        Object[] methodName = new Object[1];
                        c(nameLength, nameOffset, (byte) 46, methodName);
                        method = type.getMethod((String) methodName[0], Context.class, int.class);
                        cache.put(1243385204, method);
                    }
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // On a mismatch the result is true only when step is odd; an even step clears
                // detected, so the same status can give either answer depending on earlier calls.
                // A match gives false in both cases.
                if (status != 957534961) {
                    int step = lambda$protection$1 + 45;
                    lambda$protection$2 = step % 128;
                    if (step % 2 == 0) {
                        detected = false;
                    }
                } else {
                    detected = false;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public form of Protection(File); both exceptions follow the read, the first on an even step
     * from $1 + 125, the second on an even step from the updated $1 + 39.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn protection(File file) {
        int step = lambda$protection$1 + 125;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn result = Protection(file);
        if (parity == 0) {
            int trap = 41 / 0;
        }
        int nextStep = lambda$protection$1 + 39;
        lambda$protection$2 = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public form of setSubclassErrorHandlingOn(PackageInfo), the sorted requested-permission
     * string.
     */
    public static String BuildConfig(PackageInfo info) {
        lambda$protection$1 = (lambda$protection$2 + 111) % 128;
        String permissions = setSubclassErrorHandlingOn(info);
        lambda$protection$1 = (lambda$protection$2 + 43) % 128;
        return permissions;
    }

    /**
     * Public form of _lambda$handleToken$5(PackageInfo), which wraps info.signatures; an even step
     * wraps them once and then throws.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn ErrorHandler(PackageInfo info) {
        int step = lambda$protection$1 + 75;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            _lambda$handleToken$5(info);
            throw null;
        }
        com.welrorel.protection.functional.isSubclassErrorHandlingOn signatures = _lambda$handleToken$5(info);
        lambda$protection$1 = (lambda$protection$2 + 57) % 128;
        return signatures;
    }

    /**
     * Public form of createDefaultErrorHandlerMap(PackageInfo), the first install time; any
     * exception from that method reaches the caller unchanged.
     */
    public static Long Protection(PackageInfo info) {
        lambda$protection$2 = (lambda$protection$1 + 93) % 128;
        Long installTime = createDefaultErrorHandlerMap(info);
        lambda$protection$1 = (lambda$protection$2 + 21) % 128;
        return installTime;
    }

    /**
     * Pulls a String from supplier inside the access$100.protection span; the cast sits inside the
     * guarded block, so a supplier yielding another type throws ClassCastException only after the
     * span is closed.
     */
    private static String addErrorHandler(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        try {
            int step = lambda$protection$2 + 11;
            lambda$protection$1 = step % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.protection);
            String token;
            try {
                token = (String) supplier.getToken();
            } catch (Throwable e) {
                try {
                    span.close();
                    lambda$protection$1 = (lambda$protection$2 + 117) % 128;
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            // The parity was fixed before the supplier ran, so an odd step throws
            // NullPointerException only after the span has been closed and the token read.
            if (step % 2 != 0) {
                throw null;
            }
            return token;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public form of blockingGetToken(PackageInfo), the version code; an even second step throws
     * after the read.
     */
    public static Integer getToken(PackageInfo info) {
        lambda$protection$2 = (lambda$protection$1 + 21) % 128;
        Integer versionCode = blockingGetToken(info);
        int step = lambda$protection$1 + 77;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return versionCode;
    }

    /**
     * Public form of Protection(TimingRecorder), the check that takes only an int argument.
     */
    public static Boolean protection(TimingRecorder tracer) {
        lambda$protection$1 = (lambda$protection$2 + 65) % 128;
        Boolean result = Protection(tracer);
        int step = lambda$protection$2 + 83;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public form of ErrorHandler(TimingRecorder, ContentResolver), which reads one secure
     * setting; an even step reads it once, discards it and throws.
     */
    public static String BuildConfig(TimingRecorder tracer, ContentResolver resolver) {
        int step = lambda$protection$1 + 69;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            ErrorHandler(tracer, resolver);
            throw null;
        }
        String setting = ErrorHandler(tracer, resolver);
        lambda$protection$1 = (lambda$protection$2 + 101) % 128;
        return setting;
    }

    /**
     * Public form of Protection(Signature); the division on an even step runs after the Receiver
     * is built, so its encoding work is already done.
     */
    public static com.welrorel.protection.model.Receiver ErrorHandler(Signature signature) {
        int step = lambda$protection$1 + 1;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        com.welrorel.protection.model.Receiver receiver = Protection(signature);
        if (parity == 0) {
            int trap = 1 / 0;
        }
        lambda$protection$1 = (lambda$protection$2 + 103) % 128;
        return receiver;
    }

    // Seeds the keys used by the string decoders a() and b().
    public static void Protection() {
        // Called from the static initializer after init$0() and before the first decoder call;
        // calling it again writes the same values, so strings already decoded are unaffected.
        d$s66$6021 = '\ub027';
        c$s65$6021 = 716769040;
        b$s64$6021 = -3799923838502391769L;
        d$s20$6125 = '\ud455';
        c$s21$6125 = '\u514a';
        b$s22$6125 = '\ud4b6';
        e$s19$6125 = '\u2a33';
    }

    /**
     * Public form of addErrorHandler(tracer, supplier), whose span is access$100.protection;
     * BuildConfig(tracer, supplier) does the same pull under access$100.handleToken.
     */
    public static String getToken(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        lambda$protection$1 = (lambda$protection$2 + 55) % 128;
        String token = addErrorHandler(tracer, supplier);
        int step = lambda$protection$2 + 91;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return token;
    }

    /**
     * Public form of addErrorHandler(PackageInfo), the last update time.
     */
    public static Long protection(PackageInfo info) {
        lambda$protection$2 = (lambda$protection$1 + 47) % 128;
        Long updateTime = addErrorHandler(info);
        lambda$protection$2 = (lambda$protection$1 + 73) % 128;
        return updateTime;
    }

    /**
     * Public form of ErrorHandler(tracer, supplier); unlike getToken(tracer, supplier) it has no
     * parity test that throws.
     */
    public static String BuildConfig(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        lambda$protection$2 = (lambda$protection$1 + 83) % 128;
        String token = ErrorHandler(tracer, supplier);
        lambda$protection$1 = (lambda$protection$2 + 45) % 128;
        return token;
    }

    /**
     * Public form of internalFailureToken(tracer, context); an even step runs the check, drops its
     * result and throws NullPointerException.
     */
    public static Boolean ErrorHandler(TimingRecorder tracer, Context context) {
        int step = lambda$protection$1 + 93;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            internalFailureToken(tracer, context);
            throw null;
        }
        return internalFailureToken(tracer, context);
    }

    /**
     * Public form of protection(tracer, supplier), which pulls the entries array under a span; an
     * even step pulls once and throws.
     */
    public static com.welrorel.protection.model.access$000[] Protection(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        int step = lambda$protection$1 + 33;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            protection(tracer, supplier);
            throw null;
        }
        return protection(tracer, supplier);
    }

    /**
     * Public form of BuildConfig(String), the bytes of text in CharsetConstants.CHARSET.
     */
    public static byte[] getToken(String text) {
        lambda$protection$1 = (lambda$protection$2 + 61) % 128;
        byte[] bytes = BuildConfig(text);
        int step = lambda$protection$1 + 69;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            int trap = 11 / 0;
        }
        return bytes;
    }

    /**
     * Public form of handleToken(tracer, context), the serial read; an even second step throws
     * after the serial is read.
     */
    public static String protection(TimingRecorder tracer, Context context) {
        lambda$protection$1 = (lambda$protection$2 + 1) % 128;
        String serial = handleToken(tracer, context);
        int step = lambda$protection$1 + 61;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            int trap = 41 / 0;
        }
        return serial;
    }

    /**
     * A null text throws NullPointerException from getBytes before the second counter write.
     */
    private static byte[] BuildConfig(String text) {
        lambda$protection$1 = (lambda$protection$2 + 87) % 128;
        byte[] bytes = text.getBytes(CharsetConstants.CHARSET);
        lambda$protection$2 = (lambda$protection$1 + 75) % 128;
        return bytes;
    }

    /**
     * Builds the result for one request: each value is fetched in a fixed order, most inside their
     * own span, then the results are split between a model.blockingGetToken and a
     * model.ErrorHandler wrapped in the returned model.lambda$createDefaultErrorHandlerMap$6.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6 ErrorHandler(com.welrorel.protection.model.createDefaultErrorHandlerMap map) {
        // Each span block follows one pattern: open, compute, close on success; on failure close,
        // attach a close failure as suppressed and rethrow, so no span is left open on either
        // path.
        TimingRecorder.Span displaySpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.blockingGetToken);
        DisplayMetrics displayMetrics;
        try {
            displayMetrics = getToken_2.getDisplayMetrics();
        } catch (Throwable e) {
            try {
                displaySpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        displaySpan.close();
        // The listener supplier is pulled here without a span of its own, before the permission
        // check.
        String listenerValue = isSubclassErrorHandlingOn_2.getToken();
        Context context = this.protection_2;
        // Accounts are read only when the decoded permission is not denied (-1); otherwise the
        // isSubclassErrorHandlingOn.getToken() factory value is used and the accounts supplier is
        // never called.
        char mask = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 31546);
        int shift = KeyEvent.getDeadChar(0, 0) + 1745615963;
        Object[] permission = new Object[1];
        a("", "", mask, "", shift, permission);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn accounts;
        if (context.checkCallingOrSelfPermission(((String) permission[0]).intern()) != -1) {
            lambda$protection$1 = (lambda$protection$2 + 103) % 128;
            accounts = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(lambda$createDefaultErrorHandlerMap$6.getToken());
        } else {
            accounts = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
        }
        // The package name feeds both the package-info and the application-info lookups below, so
        // it is fetched once, first.
        TimingRecorder.Span packageNameSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.lambda$protection$2);
        String packageName;
        try {
            packageName = this.protection_2.getPackageName();
        } catch (Throwable e) {
            try {
                packageNameSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        packageNameSpan.close();
        TimingRecorder.Span packageInfoSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.lambda$protection$1);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageInfo;
        try {
            // protection(packageName) starts a chain whose lookup step,
            // lambda$handleToken$5(this), is wrapped by lambda$protection$3.Protection together
            // with PackageManager.NameNotFoundException.class; the trailing Protection() yields
            // the value the next six derivations read.
            packageInfo = com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6.protection(packageName)
                    .Protection(com.welrorel.protection.functional.lambda$protection$3.Protection(new lambda$handleToken$5(this),
                    PackageManager.NameNotFoundException.class)).Protection();
        } catch (Throwable e) {
            try {
                packageInfoSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        packageInfoSpan.close();
        TimingRecorder.Span traitSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.access$100);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageTrait;
        try {
            // packageTrait, packageAspect, packageFeature, packageProperty, packageAttribute and
            // packageDetail are all derived from the same packageInfo value, so the package lookup
            // runs once; only the first two derivations are timed.
            packageTrait = packageInfo.ErrorHandler(com.welrorel.protection.android.lambda$protection$1.getToken)
                    .Protection(ProtectionException.ErrorHandler);
        } catch (Throwable e) {
            try {
                traitSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        traitSpan.close();
        TimingRecorder.Span aspectSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.lambda$protection$4);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageAspect;
        try {
            packageAspect = packageInfo.Protection(setVerticalScrollbarThumbDrawable.Protection);
        } catch (Throwable e) {
            try {
                aspectSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        aspectSpan.close();
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageFeature = packageInfo.Protection(setFadingEdgeLength.ErrorHandler);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageProperty = packageInfo.Protection(setScrollIndicators.ErrorHandler);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageAttribute = packageInfo.Protection(setVerticalScrollbarPosition.protection);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn packageDetail = packageInfo.ErrorHandler(setOnScrollChangeListener.BuildConfig);
        TimingRecorder.Span applicationSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.getToken);
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6 applicationLookup;
        try {
            // A second lookup by the same name goes through
            // setHorizontalScrollbarTrackDrawable(this), again with NameNotFoundException.class;
            // its outcome feeds only applicationDetail.
            applicationLookup = com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6.protection(packageName)
                    .Protection(com.welrorel.protection.functional.lambda$protection$3.Protection(new setHorizontalScrollbarTrackDrawable(this),
                    PackageManager.NameNotFoundException.class));
        } catch (Throwable e) {
            try {
                applicationSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        applicationSpan.close();
        TimingRecorder.Span applicationDetailSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.BuildConfig);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn applicationDetail;
        try {
            applicationDetail = applicationLookup.Protection().ErrorHandler(setOnFocusChangeListener.Protection);
        } catch (Throwable e) {
            try {
                applicationDetailSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        applicationDetailSpan.close();
        TimingRecorder.Span installerSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.addErrorHandler);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn installer;
        try {
            // The installer name from PackageManager.getInstallerPackageName is wrapped and then
            // passed through three Protection steps in this order: lambda$protection$4.Protection,
            // Functions.TRANSFORM and lambda$protection$0.BuildConfig.
            installer = com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(BuildConfig.getInstallerPackageName(packageName))
                    .Protection(com.welrorel.protection.android.lambda$protection$4.Protection)
                    .Protection(Functions.TRANSFORM)
                    .Protection(com.welrorel.protection.android.lambda$protection$0.BuildConfig);
        } catch (Throwable e) {
            try {
                installerSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        installerSpan.close();
        // The static build map is copied so that the extra entry added here does not leak into
        // ErrorHandler for later calls.
        HashMap properties = new HashMap<>(ErrorHandler);
        // complexToFraction(0, 0, 0) is 0 times a base of 0, so its sign is 0 and keyLength is 6.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int keyLength = 6 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] propertyKey = new Object[1];
        b("", keyLength, propertyKey);
        properties.put(((String) propertyKey[0]).intern(), setSubclassErrorHandlingOn.getToken());
        // The seven instance check suppliers are pulled here, before the network step, in the
        // order failure, map, handle, blocking, protection, add, lambda.
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> failureCheck = internalFailureToken.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> mapCheck = createDefaultErrorHandlerMap_2.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> handleCheck = handleToken.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> blockingCheck = blockingGetToken.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> protectionCheck = Protection.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> addCheck = addErrorHandler.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> lambdaCheck = lambda$handleToken$5.getToken();
        // count and entries are pulled without a span here; the unregisterForContextMenu and
        // registerForContextMenu objects wired by the factory were given the tracer themselves.
        int count = lambda$protection$0.getToken().intValue();
        com.welrorel.protection.model.access$000[] entries = lambda$protection$3.getToken();
        TimingRecorder.Span networkSpan = lambda$protection$4.open(com.welrorel.protection.model.access$100.lambda$protection$3);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn network;
        try {
            // The network value comes from lambda$protection$3.protection with
            // lambda$protection$3.ErrorHandler and SocketException.class, then getToken() and
            // Protection(); the cast must match what getToken() returns or a ClassCastException is
            // thrown inside the span.
            network = ((com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6) com.welrorel.protection.functional.lambda$protection$3.protection(com.welrorel.protection.android.lambda$protection$3.ErrorHandler,
                    SocketException.class).getToken()).Protection();
        } catch (Throwable e) {
            try {
                networkSpan.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        networkSpan.close();
        lambda$protection$1 = (lambda$protection$2 + 41) % 128;
        String resolverValue = removeErrorHandler.getToken();
        // Three more checks come from the request itself through map.protection rather than from
        // this instance's suppliers.
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> errorHandlerCheck = map.protection.ErrorHandler.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> buildConfigCheck = map.protection.BuildConfig.getToken();
        com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception> protectionFieldCheck = map.protection.protection.getToken();
        boolean flagged;
        // flagged is true when protection() is true on any of nine results: the six tested first
        // or, when those are all false, addCheck, handleCheck or lambdaCheck; protectionFieldCheck
        // takes no part. && stops at the first true, so later protection() calls may be skipped.
        if (!buildConfigCheck.protection() && !failureCheck.protection() && !errorHandlerCheck.protection()
                && !protectionCheck.protection() && !mapCheck.protection() && !blockingCheck.protection()) {
            lambda$protection$1 = (lambda$protection$2 + 31) % 128;
            if (!addCheck.protection() && !handleCheck.protection() && !lambdaCheck.protection()) {
                lambda$protection$2 = (lambda$protection$1 + 63) % 128;
                flagged = false;
            } else {
                flagged = true;
            }
        } else {
            flagged = true;
        }
        // Each check is unwrapped as Protection(Boolean.FALSE).booleanValue(). The first model
        // gets the display size, buildConfigCheck, protectionFieldCheck, lambdaCheck and the
        // collected values; the second gets the other seven checks, flagged, the package-derived
        // values, the default Locale (Locale.ROOT if that is null) and map.BuildConfig.
        Boolean fallback = Boolean.FALSE;
        return new com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6(new com.welrorel.protection.model.blockingGetToken(displayMetrics.widthPixels,
                displayMetrics.heightPixels, buildConfigCheck.Protection(fallback).booleanValue(),
                protectionFieldCheck.Protection(fallback).booleanValue(), lambdaCheck.Protection(fallback).booleanValue(),
                network, resolverValue, properties, accounts, listenerValue),
                new com.welrorel.protection.model.ErrorHandler(failureCheck.Protection(fallback).booleanValue(),
                errorHandlerCheck.Protection(fallback).booleanValue(), mapCheck.Protection(fallback).booleanValue(),
                handleCheck.Protection(fallback).booleanValue(), blockingCheck.Protection(fallback).booleanValue(),
                protectionCheck.Protection(fallback).booleanValue(), addCheck.Protection(fallback).booleanValue(),
                flagged, packageTrait, installer, count, packageAspect, entries, packageAttribute, packageDetail,
                packageFeature, packageProperty, applicationDetail,
                Nulls.firstNonNull(Locale.getDefault(), Locale.ROOT), map.BuildConfig));
    }

    /**
     * Turns one signature into a Receiver: its raw bytes go through Functions.BYTES and then
     * PayloadEncoder.encode.
     */
    private static com.welrorel.protection.model.Receiver Protection(Signature signature) {
        com.welrorel.protection.model.Receiver receiver = new com.welrorel.protection.model.Receiver(PayloadEncoder.encode(Functions.BYTES.apply(signature.toByteArray())));
        lambda$protection$1 = (lambda$protection$2 + 21) % 128;
        return receiver;
    }

    /**
     * Wires a collector: each Boolean check object is wrapped by lambda$protection$3.BuildConfig
     * with Exception.class before being stored. The order of the constructor arguments decides
     * which supplier fills which field, and many parameters share one generic type, so a swap
     * would still compile.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static com.welrorel.protection.functional.access$100<com.welrorel.protection.model.createDefaultErrorHandlerMap, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6> getToken(Context context,
            ContentResolver resolver, Resources resources, PackageManager manager, AccountManager accountManager,
            TimingRecorder tracer) {
        try {
            com.welrorel.protection.functional.setSubclassErrorHandlingOn protectionCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new lambda$protection$2(tracer,
                    context), Exception.class);
            com.welrorel.protection.functional.setSubclassErrorHandlingOn mapCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new values(tracer,
                    context), Exception.class);
            com.welrorel.protection.functional.setSubclassErrorHandlingOn handleCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new accept(tracer),
                    Exception.class);
            com.welrorel.protection.functional.setSubclassErrorHandlingOn blockingCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new Receiver(tracer,
                    context), Exception.class);
            // One check, access$000, needs an object built by reflection from the Context; its
            // constructor is resolved while the cache key is absent and then invoked with context.
            Object reflected;
            try {
                Object[] args = {context};
                Map<Integer, Object> cache = ReflectionCache.cache;
                Object constructor = cache.get(1591567809);
                if (constructor == null) {
                    // getKeyRepeatTimeout() >> 16 is 0 for the platform's timeout, so the class
                    // index is 28; convertQuartSecToDecDegrees(0) is 0.0, so the size is 311.
                    int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 28;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    constructor = ((Class) ReflectionCache.loadClass(classIndex,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 311,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getDeclaredConstructor(Context.class);
                    cache.put(1591567809, constructor);
                }
                reflected = ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            com.welrorel.protection.functional.setSubclassErrorHandlingOn failureCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new access$000(tracer,
                    reflected), Exception.class);
            com.welrorel.protection.functional.setSubclassErrorHandlingOn addCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new access$100(tracer,
                    context), Exception.class);
            com.welrorel.protection.functional.setSubclassErrorHandlingOn lambdaCheck = com.welrorel.protection.functional.lambda$protection$3.BuildConfig(new d$a15(tracer,
                    context), Exception.class);
            // The accounts supplier comes from getToken.protection(accountManager), and the id and
            // listener from setAutofillId.BuildConfig() and setOnLongClickListener.ErrorHandler();
            // all three are created before the collector.
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> accounts = getToken.protection(accountManager);
            setAutofillId id = setAutofillId.BuildConfig();
            setOnLongClickListener listener = setOnLongClickListener.ErrorHandler();
            // Argument order matches the constructor: seven checks, then the resolver, accounts,
            // listener and context String suppliers, the count supplier, the entries supplier and
            // the tracer.
            removeErrorHandler collector = new removeErrorHandler(context, resources, manager, protectionCheck, mapCheck,
                    handleCheck, blockingCheck, failureCheck, addCheck, lambdaCheck, new valueOf(tracer, resolver),
                    new NetworkFailureException(tracer, accounts), new InternalFailureException(tracer, listener),
                    new openContextMenu(tracer, context), new unregisterForContextMenu(tracer),
                    new registerForContextMenu(tracer, id), tracer);
            // The division on an odd step runs after the collector is built, so the caller gets an
            // ArithmeticException and no collector.
            int step = lambda$protection$2 + 75;
            lambda$protection$1 = step % 128;
            if (step % 2 != 0) {
                int trap = 24 / 0;
            }
            return collector;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Interface entry point: input must be a model createDefaultErrorHandlerMap or the cast throws
     * ClassCastException. An even first step runs the full collection once, discards it and throws
     * NullPointerException; otherwise the result is returned unless the second step, from the
     * updated $1 + 39, is even.
     */
    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public final Object protection(Object input) {
        int step = lambda$protection$1 + 25;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        com.welrorel.protection.model.createDefaultErrorHandlerMap map = (com.welrorel.protection.model.createDefaultErrorHandlerMap) input;
        if (parity == 0) {
            ErrorHandler(map);
            throw null;
        }
        com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6 result = ErrorHandler(map);
        int nextStep = lambda$protection$1 + 39;
        lambda$protection$2 = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Fetches PackageInfo with flags chosen by step parity; 4160 is PackageManager.GET_PERMISSIONS
     * (4096) plus GET_SIGNATURES (64), which fill the requestedPermissions and signatures read by
     * setSubclassErrorHandlingOn and _lambda$handleToken$5.
     */
    private PackageInfo protection(String packageName) {
        try {
            int step = lambda$protection$2 + 53;
            lambda$protection$1 = step % 128;
            PackageManager manager;
            int flags;
            if (step % 2 != 0) {
                manager = BuildConfig;
                flags = 11916;
            } else {
                manager = BuildConfig;
                flags = 4160;
            }
            // A missing package makes getPackageInfo throw NameNotFoundException, which rethrow$
            // passes on unchanged though this method declares no checked exception.
            PackageInfo packageInfo = manager.getPackageInfo(packageName, flags);
            lambda$protection$1 = (lambda$protection$2 + 31) % 128;
            return packageInfo;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Starts from info.publicSourceDir, applies setContentView.BuildConfig and then function; an
     * odd step computes the same chain and throws NullPointerException.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn protection(ApplicationInfo info,
            com.welrorel.protection.functional.access$100 function) {
        int step = lambda$protection$2 + 125;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(info.publicSourceDir)
                    .Protection(setContentView.BuildConfig).ErrorHandler(function);
            throw null;
        }
        return com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(info.publicSourceDir)
                .Protection(setContentView.BuildConfig).ErrorHandler(function);
    }

    /**
     * Reads from file through setVerticalScrollbarTrackDrawable.getToken, given IOException.class
     * and applied with Functions.TRANSFORM and file, then calls Protection() on the cast result;
     * the even-step branch computes the same value before throwing ArithmeticException.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn Protection(File file) {
        int step = lambda$protection$1 + 81;
        lambda$protection$2 = step % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn result;
        if (step % 2 == 0) {
            result = ((com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6) com.welrorel.protection.functional.lambda$protection$3.getToken(setVerticalScrollbarTrackDrawable.getToken,
                    IOException.class).getToken(Functions.TRANSFORM, file)).Protection();
            int trap = 85 / 0;
        } else {
            result = ((com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6) com.welrorel.protection.functional.lambda$protection$3.getToken(setVerticalScrollbarTrackDrawable.getToken,
                    IOException.class).getToken(Functions.TRANSFORM, file)).Protection();
        }
        lambda$protection$1 = (lambda$protection$2 + 101) % 128;
        return result;
    }

    /**
     * Reflective check with a single int argument under the access$100.isSubclassErrorHandlingOn
     * span: it starts from false and becomes true only when the call returns something other than
     * 957534961.
     */
    private static Boolean Protection(TimingRecorder tracer) {
        try {
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.isSubclassErrorHandlingOn);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    Object[] args = {957534961};
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(-671822283);
                    detected = false;
                    if (method == null) {
                        // getPackedPositionType(0L) is 0 for a group position, so the index is 38;
                        // getMinVolume() is 0.0, so the size is 240.
                        int classIndex = 38 - ExpandableListView.getPackedPositionType(0L);
                        float minVolume = AudioTrack.getMinVolume();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class type = (Class) ReflectionCache.loadClass(classIndex,
                                240 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8573));
                        // Here the name length and offset are both $$a[10], and the base is that
                        // value with bits 0 and 3 set by | 9.
                        byte nameLength = (byte) $$a[10];
                        byte nameOffset = (byte) nameLength;
                        Object[] methodName = new Object[1];
                        c(nameLength, nameOffset, (byte) (nameOffset | 9), methodName);
                        method = type.getMethod((String) methodName[0], int.class);
                        cache.put(-671822283, method);
                    }
                    // No Context is passed; the int is the only argument of this static call.
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                if (status != 957534961) {
                    lambda$protection$1 = (lambda$protection$2 + 35) % 128;
                    detected = true;
                } else {
                    lambda$protection$1 = (lambda$protection$2 + 15) % 128;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Pulls the entries array inside the access$100.accept span; a supplier yielding another type
     * fails the cast inside the span. The odd-step division runs after the span is closed.
     */
    private static com.welrorel.protection.model.access$000[] protection(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        try {
            int step = lambda$protection$2 + 23;
            lambda$protection$1 = step % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.accept);
            com.welrorel.protection.model.access$000[] entries;
            try {
                entries = (com.welrorel.protection.model.access$000[]) supplier.getToken();
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            if (step % 2 != 0) {
                int trap = 16 / 0;
            }
            return entries;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Both branches make the same call; the odd branch throws NullPointerException afterwards and
     * drops the Iterable.
     */
    private static Iterable ErrorHandler(Signature[] signatures) {
        int step = lambda$protection$2 + 97;
        lambda$protection$1 = step % 128;
        if (step % 2 != 0) {
            com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(onContextItemSelected.BuildConfig,
                    signatures);
            throw null;
        }
        return com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(onContextItemSelected.BuildConfig,
                signatures);
    }

    /**
     * Flags 0 asks for the base ApplicationInfo only; a missing package's NameNotFoundException
     * passes through rethrow$ unchanged, and an even step throws after the lookup.
     */
    private ApplicationInfo ErrorHandler(String packageName) {
        try {
            lambda$protection$2 = (lambda$protection$1 + 27) % 128;
            ApplicationInfo applicationInfo = BuildConfig.getApplicationInfo(packageName, 0);
            int step = lambda$protection$1 + 5;
            lambda$protection$2 = step % 128;
            if (step % 2 == 0) {
                int trap = 28 / 0;
            }
            return applicationInfo;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds a value from info.sourceDir: setContentView.BuildConfig, then
     * onOptionsItemSelected.ErrorHandler, then a setHorizontalScrollbarThumbDrawable step made
     * from the same info and selector, then lambda$protection$0.BuildConfig; one
     * onOptionsItemSelected instance serves both steps that use it.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn ErrorHandler(ApplicationInfo info) {
        onOptionsItemSelected selected = onOptionsItemSelected.ErrorHandler;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn result = com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(info.sourceDir)
                .Protection(setContentView.BuildConfig).ErrorHandler(selected)
                .getToken(new setHorizontalScrollbarThumbDrawable(info, selected))
                .Protection(com.welrorel.protection.android.lambda$protection$0.BuildConfig);
        int step = lambda$protection$1 + 113;
        lambda$protection$2 = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Reads one secure setting whose name is decoded inside the span, so the decoding time counts
     * toward it; a null setting is returned as an empty string.
     */
    private static String ErrorHandler(TimingRecorder tracer, ContentResolver resolver) {
        lambda$protection$1 = (lambda$protection$2 + 97) % 128;
        TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.ErrorHandler);
        String setting;
        try {
            char mask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            int shift = Color.blue(0);
            Object[] settingName = new Object[1];
            a("", "", mask, "", shift, settingName);
            setting = Nulls.firstNonNull(Settings.Secure.getString(resolver, ((String) settingName[0]).intern()),
                    "");
        } catch (Throwable e) {
            try {
                span.close();
                lambda$protection$1 = (lambda$protection$2 + 33) % 128;
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        span.close();
        lambda$protection$1 = (lambda$protection$2 + 77) % 128;
        return setting;
    }

    /**
     * Same pull as addErrorHandler(tracer, supplier) but under access$100.handleToken and with no
     * parity test after closing.
     */
    private static String ErrorHandler(TimingRecorder tracer,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        lambda$protection$2 = (lambda$protection$1 + 25) % 128;
        TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.handleToken);
        String token;
        try {
            token = (String) supplier.getToken();
        } catch (Throwable e) {
            try {
                span.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        span.close();
        return token;
    }

    /**
     * Debug.getLoadedClassCount() is read inside the span; a RuntimeException from it becomes -1,
     * a value no real count takes, while other Throwables close the span and propagate.
     */
    private static Integer ErrorHandler(TimingRecorder tracer) {
        TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.removeErrorHandler);
        Integer count;
        try {
            try {
                count = Debug.getLoadedClassCount();
            } catch (RuntimeException e) {
                count = -1;
            }
        } catch (Throwable e) {
            try {
                span.close();
                lambda$protection$2 = (lambda$protection$1 + 1) % 128;
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        span.close();
        return count;
    }

    /**
     * Stores every argument as given, with no checks; the field names differ from the parameter
     * names, so the assignments below are the only record of which parameter lands in which field.
     */
    private removeErrorHandler(Context context, Resources resources, PackageManager manager,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> protectionCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> mapCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> handleCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> blockingCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> failureCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> addCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> lambdaCheck,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> resolverValue,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> accountsValue,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> listenerValue,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> contextValue,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<Integer> countSupplier,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.access$000[]> entriesSupplier,
            TimingRecorder tracer) {
        this.protection_2 = context;
        this.getToken_2 = resources;
        this.BuildConfig = manager;
        this.Protection = protectionCheck;
        this.createDefaultErrorHandlerMap_2 = mapCheck;
        this.handleToken = handleCheck;
        this.blockingGetToken = blockingCheck;
        this.internalFailureToken = failureCheck;
        this.addErrorHandler = addCheck;
        this.lambda$handleToken$5 = lambdaCheck;
        // resolverValue goes to the field removeErrorHandler, accountsValue to
        // lambda$createDefaultErrorHandlerMap$6, listenerValue to isSubclassErrorHandlingOn_2 and
        // contextValue to setSubclassErrorHandlingOn, and ErrorHandler(map) reads them under those
        // field names.
        this.removeErrorHandler = resolverValue;
        this.lambda$createDefaultErrorHandlerMap$6 = accountsValue;
        this.isSubclassErrorHandlingOn_2 = listenerValue;
        this.setSubclassErrorHandlingOn = contextValue;
        this.lambda$protection$0 = countSupplier;
        this.lambda$protection$3 = entriesSupplier;
        this.lambda$protection$4 = tracer;
    }

    /**
     * Like Protection(TimingRecorder), but the resolved method is invoked on target, so it is an
     * instance method and target must be an instance of the loaded class or invoke throws
     * IllegalArgumentException.
     */
    private static Boolean Protection$b519d87(TimingRecorder tracer, Object target) {
        try {
            lambda$protection$2 = (lambda$protection$1 + 29) % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.Protection);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    Object[] args = {957534961};
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(-373383563);
                    detected = false;
                    if (method == null) {
                        // AndroidCharacter.getMirror('0') returns '0' because a digit has no
                        // mirror, so the char argument is 48 - 48 = 0.
                        Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 28, (KeyEvent.getMaxKeyCode() >> 16) + 311,
                                (char) (48 - AndroidCharacter.getMirror('0')));
                        // The name is built from the same $$a[10] arguments as in
                        // Protection(TimingRecorder); only the class and the cache key differ.
                        byte nameLength = (byte) $$a[10];
                        byte nameOffset = (byte) nameLength;
                        Object[] methodName = new Object[1];
                        c(nameLength, nameOffset, (byte) (nameOffset | 9), methodName);
                        method = type.getMethod((String) methodName[0], int.class);
                        cache.put(-373383563, method);
                    }
                    status = (Integer) ((Method) method).invoke(target, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // There is no else branch here because detected was already set to false before
                // the cache lookup.
                if (status != 957534961) {
                    lambda$protection$1 = (lambda$protection$2 + 49) % 128;
                    detected = true;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void a(String tableText, String data, char mask, String keyText, int shift, Object[] out) {
        try {
            Object keySource;
            // A null keyText or tableText passes through as a null array, and the later length
            // read then throws NullPointerException, which rethrow$ passes on.
            if (keyText != null) {
                int step = $11 + 77;
                $10 = step % 128;
                // On an odd step the key array is built, discarded and NullPointerException is
                // thrown before any decoding.
                if (step % 2 != 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            Object tableSource;
            if (tableText != null) {
                int step = $10 + 75;
                $11 = step % 128;
                if (step % 2 == 0) {
                    tableSource = tableText.toCharArray();
                    int trap = 61 / 0;
                } else {
                    tableSource = tableText.toCharArray();
                }
            } else {
                tableSource = tableText;
            }
            char[] tableChars = (char[]) tableSource;
            // key and table are fresh copies, so the edits below never reach the callers' strings;
            // the key needs at least four chars for key[index % 4] and the table at least three
            // for table[2].
            StreamCipherState state = new StreamCipherState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // The two numeric arguments enter only here: mask is XORed into key[0] and shift is
            // added to table[2], with char arithmetic wrapping modulo 65536, so 65530 plus 10
            // gives 4.
            key[0] ^= mask;
            table[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            // state.index is the output position; the assignment at the end of each pass moves it
            // forward by one, and the loop runs once per data char.
            state.index = 0;
            while (state.index < dataLength) {
                $10 = ($11 + 37) % 128;
                Map<Integer, Object> cache;
                int tableIndex;
                try {
                    // The first reflective call derives a table index from state, and the second a
                    // key index; both Methods are cached under fixed keys and resolved only while
                    // those keys are absent.
                    Object[] args = {state};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-291663198);
                    if (method == null) {
                        int classIndex = TextUtils.indexOf("", '0', 0) + 51;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                957 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (18011 - android.os.Process.getGidForName("")))).getMethod("", Object.class);
                        cache.put(-291663198, method);
                    }
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int keyIndex;
                try {
                    Object[] args = {state};
                    Object method = cache.get(-55994286);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 19, 1788 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (30806 - View.MeasureSpec.getSize(0)))).getMethod("", Object.class);
                        cache.put(-55994286, method);
                    }
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The third call updates state from key[index % 4] * 32718 and the char at
                // tableIndex; it returns nothing, so its effect reaches the output only through
                // state.
                int scaledKey = key[state.index % 4] * 32718;
                char tableChar = table[tableIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = scaledKey;
                    args[0] = state;
                    Object method = cache.get(-1869320953);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 33;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class type = (Class) ReflectionCache.loadClass(classIndex,
                                1204 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) (23944 - View.resolveSizeAndState(0, 0, 0)));
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(-1869320953, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fourth call combines key[keyIndex] * 32718 with the char at tableIndex into
                // a char stored back at table[keyIndex], so later passes see a changed table and
                // key.
                int scaledIndexedKey = key[keyIndex] * 32718;
                char indexedTableChar = table[tableIndex];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) indexedTableChar;
                    args[0] = scaledIndexedKey;
                    Object method = cache.get(-1607158231);
                    if (method == null) {
                        int classIndex = 28 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class type = (Class) ReflectionCache.loadClass(classIndex,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 312,
                                (char) View.resolveSize(0, 0));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(-1607158231, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                table[keyIndex] = mixed;
                char keyChar = key[keyIndex] = state.keyChar;
                int index = state.index;
                // Each output char is state.keyChar XOR the input char XOR three values derived
                // from the $6021 fields by the same 64-bit XOR; the cast to char keeps the low 16
                // bits.
                long value = keyChar ^ dataChars[index] ^ (b$s64$6021 ^ 0xcb43f566d886b027L);
                result[index] = (char) (int) ((int) (c$s65$6021 ^ 0xcb43f566d886b027L) ^ value
                        ^ (char) (int) (d$s66$6021 ^ 0xcb43f566d886b027L));
                state.index = index + 1;
            }
            // The decoded string has exactly as many chars as data.
            out[0] = new String(result);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Decodes an obfuscated string, two chars per round, into out[0].
    private static void b(String data, int length, Object[] out) {
        try {
            int step = $11 + 37;
            $10 = step % 128;
            // An odd step throws NullPointerException at once, before any decoding.
            if (step % 2 != 0) {
                throw null;
            }
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            PairCipherState state = new PairCipherState();
            // result has the length of data and pairs are written two chars at a time, so data
            // needs an even length; the length argument trims the output at the end.
            char[] result = new char[dataChars.length];
            state.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = state.index;
                if (position < dataChars.length) {
                    int pairStep = $11 + 19;
                    $10 = pairStep % 128;
                    int round;
                    // An odd pairStep takes a branch that fills only pair[0] and starts at round
                    // 1; the other branch loads the two chars at state.index and runs all 16
                    // rounds from 0.
                    if (pairStep % 2 != 0) {
                        pair[0] = dataChars[position];
                        pair[0] = dataChars[position << 1];
                        round = 1;
                    } else {
                        pair[0] = dataChars[position];
                        position++;
                        pair[1] = dataChars[position];
                        round = 0;
                    }
                    // sum starts at 58224 and drops by 40503 after each round: 17721 after the
                    // first, -22782 after the second, and so on for 16 rounds.
                    int sum = 58224;
                    for (; round < 16; round++) {
                        char high = pair[1];
                        char low = pair[0];
                        // Java gives + precedence over ^, so this is (low + sum) XOR ((low << 4) +
                        // a key-derived char); the second half below mirrors it with newHigh and
                        // the e$s19 key.
                        int mixedLow = low + sum ^ (low << 4) + (char) (int) (c$s21$6125 ^ 0x461accc8a5678bfbL);
                        int shiftedLow = low >>> 5;
                        char roundKey = b$s22$6125;
                        Map<Integer, Object> cache;
                        char newHigh;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shiftedLow;
                            args[1] = mixedLow;
                            args[0] = (int) high;
                            cache = ReflectionCache.cache;
                            // Both halves of a round use the cache key -1216033305 and the same
                            // four-int signature, so one resolved Method serves both.
                            Object method = cache.get(-1216033305);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 34,
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1927,
                                        (char) (AndroidCharacter.getMirror('0') - 48));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod("", parameterTypes);
                                cache.put(-1216033305, method);
                            }
                            newHigh = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // pair[1] is updated before the second half reads it, so the low half
                        // mixes with the new high value within the same round.
                        pair[1] = newHigh;
                        char currentLow = pair[0];
                        int mixedHigh = newHigh + sum ^ (newHigh << 4) + (char) (int) (e$s19$6125 ^ 0x461accc8a5678bfbL);
                        int shiftedHigh = newHigh >>> 5;
                        char secondKey = d$s20$6125;
                        char newLow;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = shiftedHigh;
                            args[1] = mixedHigh;
                            args[0] = (int) currentLow;
                            Object method = cache.get(-1216033305);
                            if (method == null) {
                                int classIndex = KeyEvent.getDeadChar(0, 0) + 34;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) ReflectionCache.loadClass(classIndex,
                                        1926 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod("", parameterTypes);
                                cache.put(-1216033305, method);
                            }
                            newLow = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pair[0] = newLow;
                        sum -= 40503;
                    }
                    // target comes from state.index, which still points at the first char of the
                    // pair because the local position increment above is not written back.
                    int target = state.index;
                    result[target] = pair[0];
                    result[target + 1] = pair[1];
                    // This call, given state twice, is the only step in the loop that can change
                    // state.index; the loop ends when that index reaches the data length.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map<Integer, Object> cache = ReflectionCache.cache;
                        Object method = cache.get(-162523820);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                    >> 24) + 18, (KeyEvent.getMaxKeyCode() >> 16) + 1495,
                                    (char) (32420 - AndroidCharacter.getMirror('0'))))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-162523820, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // new String(result, 0, length) keeps the first length chars; a length above the
                // data length throws StringIndexOutOfBoundsException.
                out[0] = new String(result, 0, length);
                return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a method name from the $$a table into out[0].
    private static void c(byte length, byte offset, short base, Object[] out) {
        // Deltas are read from $$a starting at offset + 4, and the first byte is 112 - base; each
        // later byte is the previous one plus the next delta plus 9, with byte overflow wrapping.
        // For base 32 the first byte is 80, and a delta of 3 makes the second 92.
        int index = offset + 4;
        byte[] table = $$a;
        int value = 112 - base;
        // The name has length + 8 bytes and the loop stops once position reaches length + 7; for
        // length 2 that is 10 bytes built from 9 deltas.
        byte[] result = new byte[length + 8];
        int last = length + 7;
        int position;
        if (table == null) {
            position = 0;
            index++;
            value = value + last + 9;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int hibyte) with hibyte 0 makes each char the unsigned value of
                // its byte, so negative bytes map to chars 128 to 255.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta + 9;
        }
    }

    /**
     * Public form of Protection$b519d87(tracer, target); an even step runs the check, then throws
     * ArithmeticException.
     */
    public static Boolean getToken$b519d87(TimingRecorder tracer, Object target) {
        int step = lambda$protection$1 + 115;
        lambda$protection$2 = step % 128;
        int parity = step % 2;
        Boolean result = Protection$b519d87(tracer, target);
        if (parity == 0) {
            int trap = 95 / 0;
        }
        return result;
    }

    /**
     * Called first in the static initializer; it also replaces the 0 stored in $$b just before it,
     * so $$b is 87 by the time any name is built.
     */
    public static void init$0() {
        $$a = new byte[]{};
        $$b = 87;
    }

    /**
     * Reflective (Context, int) check under the access$100.createDefaultErrorHandlerMap span; true
     * unless the call returns 957534961, with a division that throws after the span closes on an
     * odd step.
     */
    private static Boolean _lambda$createDefaultErrorHandlerMap$6(TimingRecorder tracer,
            Context context) {
        try {
            lambda$protection$1 = (lambda$protection$2 + 71) % 128;
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.createDefaultErrorHandlerMap);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    Object[] args = new Object[2];
                    Integer expected = 957534961;
                    detected = true;
                    args[1] = expected;
                    args[0] = context;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(1882373216);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 18, TextUtils.indexOf("", "", 0) + 202,
                                (char) (11998 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
                        // Name arguments: length $$b & 10 = 2, offset the negated $$a[14] and base
                        // $$a[10]; removeErrorHandler(tracer, context) builds its name from the
                        // same arguments with a different class.
                        byte nameLength = (byte) ($$b & 0xa);
                        byte[] table = $$a;
                        byte nameOffset = (byte) -table[14];
                        byte nameBase = (byte) table[10];
                        Object[] methodName = new Object[1];
                        c(nameLength, nameOffset, nameBase, methodName);
                        method = type.getMethod((String) methodName[0], Context.class, int.class);
                        cache.put(1882373216, method);
                    }
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                if (status != 957534961) {
                    lambda$protection$2 = (lambda$protection$1 + 29) % 128;
                } else {
                    detected = false;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            int step = lambda$protection$2 + 27;
            lambda$protection$1 = step % 128;
            if (step % 2 != 0) {
                int trap = 59 / 0;
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Wraps info.signatures, which the platform fills only when the package was fetched with
     * GET_SIGNATURES, as the 4160 flags in protection(String) request.
     */
    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn _lambda$handleToken$5(PackageInfo info) {
        lambda$protection$1 = (lambda$protection$2 + 93) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn signatures = com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(info.signatures);
        lambda$protection$1 = (lambda$protection$2 + 61) % 128;
        return signatures;
    }

    /**
     * Reflective (Context, int) check under the access$100.lambda$handleToken$5 span; true unless
     * the call returns 957534961, and it has no parity test that throws.
     */
    private static Boolean removeErrorHandler(TimingRecorder tracer, Context context) {
        try {
            TimingRecorder.Span span = tracer.open(com.welrorel.protection.model.access$100.lambda$handleToken$5);
            Boolean result;
            try {
                boolean detected;
                int status;
                try {
                    Object[] args = new Object[2];
                    Integer expected = 957534961;
                    detected = true;
                    args[1] = expected;
                    args[0] = context;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object method = cache.get(563380395);
                    if (method == null) {
                        // complexToFloat(0) and resolveSizeAndState(0, 0, 0) are both 0, so the
                        // class index is 38 and the char argument 8574.
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class type = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 38, TextUtils.getOffsetBefore("", 0) + 240,
                                (char) (8574 - View.resolveSizeAndState(0, 0, 0)));
                        byte nameLength = (byte) ($$b & 0xa);
                        byte[] table = $$a;
                        byte nameOffset = (byte) -table[14];
                        byte nameBase = (byte) table[10];
                        Object[] methodName = new Object[1];
                        c(nameLength, nameOffset, nameBase, methodName);
                        method = type.getMethod((String) methodName[0], Context.class, int.class);
                        cache.put(563380395, method);
                    }
                    status = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                if (status != 957534961) {
                    lambda$protection$2 = (lambda$protection$1 + 45) % 128;
                } else {
                    detected = false;
                }
                result = detected;
            } catch (Throwable e) {
                try {
                    span.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            span.close();
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds one string from the requested permissions: a TreeSet sorts them and drops duplicates,
     * so ["b", "a", "b"] becomes [a, b] before Functions.TRANSFORM and Joiner.join; a null array
     * gives an empty string.
     */
    private static String setSubclassErrorHandlingOn(PackageInfo info) {
        lambda$protection$1 = (lambda$protection$2 + 5) % 128;
        if (info.requestedPermissions != null) {
            String permissions = Joiner.join(com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(Functions.TRANSFORM,
                    new TreeSet<>(Arrays.asList(info.requestedPermissions))));
            lambda$protection$1 = (lambda$protection$2 + 17) % 128;
            return permissions;
        }
        return "";
    }

    /**
     * The cast to T is erased at run time, so the Throwable is thrown unchanged, checked or not;
     * the RuntimeException return type lets callers write throw rethrow$(e) so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
