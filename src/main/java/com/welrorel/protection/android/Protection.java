/*
 * Builds and serves tokens for a service endpoint. The factories derive an endpoint URL, a token
 * store backed by SharedPreferences, optional native device signals and an HTTP client, then wrap
 * a fetch task in a CachedTask that runs on a single-thread executor. Callers get a token string
 * either through getToken, which delivers the result on their executor via TokenCallback, or
 * through blockingGetToken; both pass the cached result through handleToken. doFetchToken turns
 * exceptions into failure results and sends errors to a static, class-keyed handler map shared by
 * every instance. Fixed text comes from decode, which reads keyChars and keyMask, so initKeyData
 * runs first in the static initializer.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.internal.Base64Encoder;
import app.tango.internal.CachedTask;
import app.tango.support.CharsetConstants;
import app.tango.internal.ExecutorReceiver;
import app.tango.internal.HttpClients;
import app.tango.protection.HttpRequest;
import app.tango.protection.HttpResponse;
import app.tango.internal.IndexHolder;
import org.json.JSONObject;
import app.tango.protection.AttributeRegistrar;
import org.json.JSONException;
import app.tango.protection.TokenRecordReader;
import app.tango.internal.KeyDecoder;
import app.tango.internal.NativeBridge;
import app.tango.protection.DeviceContext;
import app.tango.runtime.ReflectionCache;
import app.tango.internal.RequestSigner;
import app.tango.o.TokenFunction;
import app.tango.o.TimingRecorder;
import app.tango.protection.Client;
import app.tango.protection.TokenRecordWriter;
import app.tango.protection.ConvertingStore;
import app.tango.protection.TokenStore;
import app.tango.internal.UrlQueryHelper;

import com.welrorel.protection.functional.access$100;
import com.welrorel.protection.functional.isSubclassErrorHandlingOn;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6;
import com.welrorel.protection.functional.setSubclassErrorHandlingOn;
import com.welrorel.protection.functional.lambda$protection$4;
import com.welrorel.protection.model.internalFailureToken;
import com.welrorel.protection.model.lambda$handleToken$5;
import com.welrorel.protection.model.InternalFailureException;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.lambda$protection$2;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.accept;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Protection {
    // Control-flow counters; some of their odd/even states end in a deliberate failure.
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int flowSeed = 1;
    private static int flowState;
    private static int callbackState;
    private static int callbackSeed = 1;

    private static char[] keyChars;
    private static long keyMask;
    /**
     * Built once in the static initializer from decoded text; doEncryptPayload passes it to
     * AttributeRegistrar.create for every payload.
     */
    private static final com.welrorel.protection.model.removeErrorHandler protectionKey;
    /**
     * Static and shared by all instances, so addErrorHandler and removeErrorHandler change error
     * routing for every Protection at once.
     */
    private static final HashMap<Class<?>, ErrorHandler> errorHandlers;
    /**
     * False by default, which means doFetchToken looks up a handler only by the thrown error's
     * exact class.
     */
    private static boolean subclassErrorHandling;
    /**
     * Holds the fetch result. getToken reads it through getAsync and blockingGetToken reads it
     * through get.
     */
    private final CachedTask<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>> config;
    /**
     * Receives the fetched value combined with the token through doNotifySuccess. In the factory
     * path this is an ExpiryLogger.
     */
    private final Receiver<lambda$handleToken$5<accept>> resultReceiver;
    /**
     * Applied last in handleToken to turn the token into the returned string, drawing on a
     * RandomSource built over its own Random.
     */
    private final access$100<accept, String> tokenProvider;

    static {
        // Must come first, because decode reads keyChars and keyMask and the next decode call
        // depends on them.
        initKeyData();
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getLongPressTimeout();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollBarSize();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        int length = 226 - AndroidCharacter.getMirror('0');
        char key = (char) (View.getDefaultSize(0, 0) + 5871);
        // TextUtils.indexOf("", "") returns 0, so the offset is a fixed 181. The other framework
        // calls in these argument expressions likewise give constant results for empty or zero
        // inputs.
        int offset = TextUtils.indexOf("", "") + 181;
        Object[] decoded = new Object[1];
        decode(length, key, offset, decoded);
        protectionKey = new com.welrorel.protection.model.removeErrorHandler(((String) decoded[0]).intern());
        // Starts with one entry that sends UnsatisfiedLinkError to ErrorLogger.INSTANCE.
        errorHandlers = createDefaultErrorHandlerMap();
        subclassErrorHandling = false;
        int flow = flowSeed + 67;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    /**
     * Public static entry that delegates to doFetchToken. The counter updates around the call use
     * % 128 to stay in 0..127 and do not change the result.
     */
    public static lambda$handleToken$5 fetchToken(access$100 fetcher, setSubclassErrorHandlingOn cache, Receiver store, boolean debug,
            Receiver logger, setSubclassErrorHandlingOn clock) {
        flowState = (flowSeed + 13) % 128;
        lambda$handleToken$5 result = doFetchToken(fetcher, cache, store, debug, logger, clock);
        flowSeed = (flowState + 65) % 128;
        return result;
    }

    public static isSubclassErrorHandlingOn parseJson(String json) {
        flowState = (flowSeed + 27) % 128;
        isSubclassErrorHandlingOn result = doParseJson(json);
        flowSeed = (flowState + 25) % 128;
        return result;
    }

    public static JSONObject encryptPayload(lambda$protection$2 payload) {
        flowState = (flowSeed + 3) % 128;
        JSONObject encrypted = doEncryptPayload(payload);
        int flow = flowState + 7;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return encrypted;
    }

    /**
     * Uses the default HTTP client, the current-time clock, the debug logger and an empty wrapper
     * from isSubclassErrorHandlingOn.getToken().
     */
    public static Protection protection(Context context, URL url) {
        int flow = flowSeed + 103;
        flowState = flow % 128;
        // The two calls differ only in the last argument: the odd-parity branch passes true, which
        // enables native signals, and the even branch passes false.
        Protection instance = flow % 2 != 0
                ? protection(context, url, HttpClients.create(), CurrentTimeSupplier.INSTANCE, DebugLogger.INSTANCE, isSubclassErrorHandlingOn.getToken(), true)
                : protection(context, url, HttpClients.create(), CurrentTimeSupplier.INSTANCE, DebugLogger.INSTANCE, isSubclassErrorHandlingOn.getToken(), false);
        int flow2 = flowSeed + 99;
        flowState = flow2 % 128;
        if (flow2 % 2 != 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Static bridge to the private doNotifySuccess, so helper objects can notify a given instance.
     */
    public static void notifySuccess(Protection instance, lambda$handleToken$5 value, accept token) {
        flowState = (flowSeed + 15) % 128;
        instance.doNotifySuccess(value, token);
        flowSeed = (flowState + 117) % 128;
    }

    /**
     * Sets the character table and mask that every decode call reads. The static initializer calls
     * this before anything that decodes.
     */
    public static void initKeyData() {
        keyChars = new char[]{};
        keyMask = 1450996635731667605L;
    }

    /**
     * Static entry for doLogExpiry, which writes only when debug is true.
     */
    public static void logExpiry(boolean debug, Receiver logger, setSubclassErrorHandlingOn clock, lambda$handleToken$5 value) {
        flowState = (flowSeed + 3) % 128;
        doLogExpiry(debug, logger, clock, value);
        flowState = (flowSeed + 29) % 128;
    }

    /**
     * Delegates to doLogError, which sends a message to logger and reports the error as handled.
     */
    public static boolean logError(Receiver logger, Throwable e) {
        int flow = flowState + 19;
        flowSeed = flow % 128;
        int parity = flow % 2;
        boolean handled = doLogError(logger, e);
        if (parity == 0) {
            int failure = 49 / 0;
        }
        return handled;
    }

    /**
     * receiver gets the token string, or the text from describeFailure on an internal failure;
     * receiver2 gets network failures.
     */
    public final void getToken(Receiver<String> receiver, Receiver<NetworkFailureException> receiver2, Executor executor) {
        // ExecutorReceiver.wrap makes the callback go through the given executor, not the thread
        // that finished the cached task.
        this.config.getAsync(ExecutorReceiver.wrap(new TokenCallback(receiver, receiver2), executor));
        flowState = (flowSeed + 11) % 128;
    }

    public static Protection protection(Context context, URL url, String key) {
        Protection instance = protection(context, url, HttpClients.create(), CurrentTimeSupplier.INSTANCE, DebugLogger.INSTANCE, isSubclassErrorHandlingOn.Protection(new internalFailureToken(KeyDecoder.decode(key))), false);
        int flow = flowSeed + 5;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            int failure = 79 / 0;
        }
        return instance;
    }

    /**
     * Same defaults as the two-argument factory, but the caller chooses whether native device
     * signals are used.
     */
    public static Protection protection(Context context, URL url, boolean nativeSignalsEnabled) {
        int flow = flowSeed + 29;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            protection(context, url, HttpClients.create(), CurrentTimeSupplier.INSTANCE, DebugLogger.INSTANCE, isSubclassErrorHandlingOn.getToken(), nativeSignalsEnabled);
            throw null;
        }
        return protection(context, url, HttpClients.create(), CurrentTimeSupplier.INSTANCE, DebugLogger.INSTANCE, isSubclassErrorHandlingOn.getToken(), nativeSignalsEnabled);
    }

    private static Protection protection(Context context, URL url, lambda$protection$4<HttpRequest, HttpResponse, IOException> httpClient, setSubclassErrorHandlingOn<Long> supplier, Receiver<String> receiver, isSubclassErrorHandlingOn<internalFailureToken> token, boolean nativeSignalsEnabled) {
        flowSeed = (flowState + 103) % 128;
        int pathLength = 29 - TextUtils.getTrimmedLength("");
        char pathKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        int pathOffset = ExpandableListView.getPackedPositionType(0L);
        Object[] path = new Object[1];
        decode(pathLength, pathKey, pathOffset, path);
        // The Client posts to this endpoint: the base URL rebuilt with a decoded path.
        URL tokenUrl = UrlQueryHelper.rebuildUrl(url, ((String) path[0]).intern());
        // Preferences and the attribute collector use the application context. The native bridge
        // lookup and CheckRunner get the context exactly as passed.
        Context applicationContext = context.getApplicationContext();
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume() returns 1.0, so the ternary yields 1 and the name length is 12
        // - 1 = 11.
        int prefsLength = 12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        char prefsKey = (char) (TextUtils.indexOf("", '0') + 55461);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int prefsOffset = 29 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] prefsName = new Object[1];
        decode(prefsLength, prefsKey, prefsOffset, prefsName);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored tokens.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        StorageFormat format = StorageFormat.DEFAULT;
        StorageMode mode = StorageMode.DEFAULT;
        float complexToFloat = TypedValue.complexToFloat(0);
        int storeKeyLength = 11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        char storeKeyKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int storeKeyOffset = 40 - Color.red(0);
        Object[] storeKey = new Object[1];
        decode(storeKeyLength, storeKeyKey, storeKeyOffset, storeKey);
        // The store is used twice below, as the receiver that saves results and as the supplier of
        // the cached value.
        ConvertingStore<accept, String, String> store = TokenStore.create(sharedPreferences, format, mode, ((String) storeKey[0]).intern());
        // One recorder is shared by the attribute collector, the TokenFunction and the Client, so
        // they all record into the same timings.
        TimingRecorder recorder = TimingRecorder.create();
        isSubclassErrorHandlingOn<NativeBridge> bridge = NativeBridge.from(context).find();
        // Stays empty unless a native bridge is found and the caller enabled native signals.
        isSubclassErrorHandlingOn signalSource = isSubclassErrorHandlingOn.getToken();
        if (bridge.Protection()) {
            flowSeed = (flowState + 117) % 128;
            if (nativeSignalsEnabled) {
                // Wraps the bridge's BuildConfig() value in a DeviceContext and hands it to the
                // Client as its signal source.
                signalSource = isSubclassErrorHandlingOn.Protection(new DeviceContext(bridge.BuildConfig()));
                flowState = (flowSeed + 113) % 128;
            } else {
                signalSource = isSubclassErrorHandlingOn.getToken();
            }
        }
        // CachedTask work runs on a fresh single-thread executor, while CheckRunner gets its own
        // pool of three threads.
        return protection(Executors.newSingleThreadExecutor(),
                Client.create(new CheckRunner(context, Executors.newFixedThreadPool(3)), httpClient, tokenUrl,
                        RequestSigner.create(), ResponseParser.INSTANCE, supplier, receiver, token,
                        removeErrorHandler.getToken(applicationContext, applicationContext.getContentResolver(),
                                applicationContext.getResources(), applicationContext.getPackageManager(),
                                AccountManager.get(applicationContext), recorder),
                        new TokenFunction(recorder), recorder, signalSource),
                store, store, supplier, receiver, token);
    }

    /**
     * Public assembly point. Any fetcher, store and clock can be plugged in here, with no Android
     * context needed.
     */
    public static Protection protection(Executor executor, access$100<isSubclassErrorHandlingOn<accept>, lambda$handleToken$5<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>>> executor2, Receiver<accept> receiver, setSubclassErrorHandlingOn<isSubclassErrorHandlingOn<accept>> supplier, setSubclassErrorHandlingOn<Long> supplier2, Receiver<String> receiver2, isSubclassErrorHandlingOn<internalFailureToken> token) {
        boolean debug = token.Protection();
        // start() is called before the Protection object exists, so the task has already started
        // when the factory returns.
        CachedTask task = new CachedTask<>(new FetchTokenTask(executor2, supplier, receiver, debug, receiver2, supplier2), executor, supplier2).start();
        ExpiryLogger expiryLogger = new ExpiryLogger(debug, receiver2, supplier2);
        Protection instance = new Protection(task, expiryLogger);
        flowState = (flowSeed + 41) % 128;
        return instance;
    }

    /**
     * Private; instances come only from the factories, which supply the started task and the
     * result receiver.
     */
    private Protection(CachedTask<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>> buildConfig, Receiver<lambda$handleToken$5<accept>> receiver) {
        this.config = buildConfig;
        this.resultReceiver = receiver;
        this.tokenProvider = TokenSigner.create(new RandomSource(new Random()));
    }

    /**
     * Static entry that writes a token as a record through TokenRecordWriter and returns its
     * string form.
     */
    public static String tokenToString(accept token) {
        int flow = flowSeed + 85;
        flowState = flow % 128;
        int parity = flow % 2;
        String text = doTokenToString(token);
        if (parity != 0) {
            int failure = 25 / 0;
        }
        return text;
    }

    // Decodes length characters of keyChars from offset with the given key and puts the text into out[0].
    private static void decode(int length, char key, int offset, Object[] out) {
        try {
            IndexHolder holder = new IndexHolder();
            // First pass: each value is kept as a long and narrowed to a char only in the second
            // pass.
            long[] decoded = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                int index = holder.index;
                // Precondition: offset + length must not exceed keyChars.length, or the read
                // throws ArrayIndexOutOfBoundsException, which then escapes through rethrow.
                char encoded = keyChars[offset + index];
                Map<Integer, Object> methods;
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    methods = ReflectionCache.methods;
                    // Reflected methods are cached in ReflectionCache.methods under fixed integer
                    // keys, so each class load and method lookup happens only once per process.
                    Object method = methods.get(-85953978);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 39,
                                66 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (22726 - TextUtils.indexOf("", '0', 0)))).getMethod("", int.class);
                        methods.put(-85953978, method);
                    }
                    // Static invocation with a null target. The boxed Long result is unboxed into
                    // mixed.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a thrown exception in InvocationTargetException. Rethrowing
                    // its cause makes the real failure surface, and the wrapper itself is thrown
                    // only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each value depends on the character, its position in the output, the static mask
                // and the per-call key, so the same source character decodes differently at
                // different positions.
                long position = holder.index;
                long mask = keyMask;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = mask;
                    args[1] = position;
                    args[0] = mixed;
                    // Reuses the map fetched in the first try block. The four-parameter method is
                    // looked up with the types long, long, long, int.
                    Object method = methods.get(312241992);
                    if (method == null) {
                        Class decoderClass = (Class) ReflectionCache.loadClass(19 - KeyEvent.keyCodeFromString(""),
                                View.MeasureSpec.getSize(0) + 1185,
                                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 54774));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = decoderClass.getMethod("", parameterTypes);
                        methods.put(312241992, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = value;
                try {
                    Object[] args = new Object[2];
                    // The loop body never changes holder.index itself, so the loop ends only
                    // because this reflected call, given the holder twice, moves the index
                    // forward.
                    args[1] = holder;
                    args[0] = holder;
                    Object method = methods.get(1632514200);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 18, 1769 - TextUtils.getCapsMode("", 0, 0),
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50228)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(1632514200, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Second pass: (char) keeps the low 16 bits, so a decoded 65601 (0x10041) becomes 'A'
            // (0x41).
            char[] chars = new char[length];
            // Reset needed because the first pass left the index at length.
            holder.index = 0;
            decodeState = (decodeSeed + 63) % 128;
            while (holder.index < length) {
                int index = holder.index;
                int flow = decodeState + 113;
                decodeSeed = flow % 128;
                if (flow % 2 == 0) {
                    chars[index] = (char) (int) decoded[index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(1632514200);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(19 - TextUtils.indexOf("", "", 0),
                                    Color.green(0) + 1769,
                                    (char) (50228 - (ViewConfiguration.getEdgeSlop() >> 16))))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(1632514200, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    throw null;
                }
                // Normal path: copy the narrowed character, then advance the shared index through
                // the cached reflected method again.
                chars[index] = (char) (int) decoded[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Map<Integer, Object> methods = ReflectionCache.methods;
                    Object method = methods.get(1632514200);
                    if (method == null) {
                        int classLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classLength,
                                1769 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 50229)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(1632514200, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The only output: the caller reads out[0] and interns it.
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, including checked exceptions.
            throw rethrow(undeclared);
        }
    }

    /**
     * Static bridge into the private handleToken, used by TokenCallback for its owning instance.
     */
    public static lambda$createDefaultErrorHandlerMap$6 resolveToken(Protection instance, lambda$handleToken$5 cachedResult) {
        int flow = flowSeed + 97;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            instance.handleToken(cachedResult);
            throw null;
        }
        lambda$createDefaultErrorHandlerMap$6<String, ProtectionException> result = instance.handleToken(cachedResult);
        flowSeed = (flowState + 93) % 128;
        return result;
    }

    /**
     * Static bridge to internalFailureToken, which formats an internal failure as text.
     */
    public static String describeFailure(InternalFailureException e) {
        int flow = flowSeed + 97;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            internalFailureToken(e);
            throw null;
        }
        return internalFailureToken(e);
    }

    /**
     * HashMap.put replaces any handler already registered for the same class. The change applies
     * to all instances.
     */
    public static void addErrorHandler(Class<?> clazz, ErrorHandler errorHandler) {
        flowState = (flowSeed + 71) % 128;
        errorHandlers.put(clazz, errorHandler);
        flowState = (flowSeed + 25) % 128;
    }

    /**
     * Called once from the static initializer to fill errorHandlers.
     */
    private static HashMap<Class<?>, ErrorHandler> createDefaultErrorHandlerMap() {
        HashMap<Class<?>, ErrorHandler> hashMap = new HashMap<>();
        hashMap.put(UnsatisfiedLinkError.class, new ReceiverErrorHandler(ErrorLogger.INSTANCE));
        int flow = flowState + 103;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    /**
     * Gives the wrapped result a SuccessNotifier for this instance and the cached entry, then maps
     * it through tokenProvider to produce a string result.
     */
    private lambda$createDefaultErrorHandlerMap$6<String, ProtectionException> handleToken(lambda$handleToken$5<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>> cachedResult) {
        lambda$createDefaultErrorHandlerMap$6 result = cachedResult.getToken().protection(new SuccessNotifier(this, cachedResult)).protection(this.tokenProvider);
        int flow = flowSeed + 65;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            int failure = 27 / 0;
        }
        return result;
    }

    /**
     * The returned text is a decoded prefix followed by the Base64 of the full stack trace.
     * Callers can pass it on like a token, but it carries the failure details.
     */
    private static String internalFailureToken(InternalFailureException internalFailureException) {
        StringWriter stringWriter = new StringWriter();
        // Writing the stack trace into a StringWriter captures the exception, its frames and its
        // causes as one string.
        internalFailureException.printStackTrace(new PrintWriter(stringWriter));
        StringBuilder builder = new StringBuilder();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length = 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int offset = TextUtils.indexOf("", "", 0) + 51;
        Object[] prefix = new Object[1];
        decode(length, key, offset, prefix);
        String text = builder.append(((String) prefix[0]).intern())
                .append(Base64Encoder.encode(stringWriter.toString().getBytes(CharsetConstants.CHARSET))).toString();
        flowSeed = (flowState + 39) % 128;
        return text;
    }

    /**
     * Reports the lookup mode that doFetchToken uses to choose a handler for an error.
     */
    public static boolean isSubclassErrorHandlingOn() {
        int flow = flowSeed + 123;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return subclassErrorHandling;
    }

    /**
     * Always returns true after logging. The message is a decoded prefix plus e.toString().
     */
    private static boolean doLogError(Receiver logger, Throwable e) {
        StringBuilder builder = new StringBuilder();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = 24 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        char key = (char) TextUtils.getOffsetBefore("", 0);
        int offset = 57 - TextUtils.getCapsMode("", 0, 0);
        Object[] prefix = new Object[1];
        decode(length, key, offset, prefix);
        logger.accept(builder.append(((String) prefix[0]).intern()).append(e).toString());
        int flow = flowState + 125;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * Combines the token with the cached value through withValue and passes the new value to
     * resultReceiver.
     */
    private void doNotifySuccess(lambda$handleToken$5 value, accept token) {
        int flow = flowSeed + 113;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            resultReceiver.accept(value.withValue(token));
            throw null;
        }
        resultReceiver.accept(value.withValue(token));
    }

    private static String doTokenToString(accept token) {
        int flow = flowSeed + 115;
        flowState = flow % 128;
        int parity = flow % 2;
        String text = TokenRecordWriter.toRecord(token).toString();
        if (parity != 0) {
            int failure = 23 / 0;
        }
        flowState = (flowSeed + 89) % 128;
        return text;
    }

    /**
     * Malformed JSON yields an empty wrapper instead of an exception. Only JSONException is
     * caught, so other failures from TokenRecordReader propagate.
     */
    private static isSubclassErrorHandlingOn doParseJson(String json) {
        isSubclassErrorHandlingOn result;
        try {
            result = isSubclassErrorHandlingOn.Protection(TokenRecordReader.fromRecord(new JSONObject(json)));
        } catch (JSONException e) {
            return isSubclassErrorHandlingOn.getToken();
        }
        flowState = (flowSeed + 59) % 128;
        return result;
    }

    /**
     * Builds the JSONObject through AttributeRegistrar with the static protectionKey, so every
     * payload is processed with the same key.
     */
    private static JSONObject doEncryptPayload(lambda$protection$2 payload) {
        flowState = (flowSeed + 63) % 128;
        JSONObject encrypted = AttributeRegistrar.create(protectionKey, payload);
        int flow = flowSeed + 25;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            int failure = 64 / 0;
        }
        return encrypted;
    }

    /**
     * Fetches using the cached value, hands the result to store, and in debug mode logs a seconds
     * value. Failures come back as failure results rather than exceptions when they can be.
     */
    private static lambda$handleToken$5 doFetchToken(access$100 fetcher, setSubclassErrorHandlingOn cache, Receiver store, boolean debug,
            Receiver logger, setSubclassErrorHandlingOn clock) {
        // Stays false unless a registered handler accepts the error; an unmatched error is then
        // rethrown below.
        boolean handled = false;
        lambda$handleToken$5 result;
        try {
            // cache.getToken() supplies the current cached value, which lets the fetcher use or
            // replace it.
            result = (lambda$handleToken$5) fetcher.protection(cache.getToken());
            ((lambda$createDefaultErrorHandlerMap$6) result.getToken()).protection(store);
            if (!debug) {
                return result;
            }
            StringBuilder builder = new StringBuilder();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 59;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int offset = 120 - TextUtils.lastIndexOf("", '0', 0);
            Object[] prefix = new Object[1];
            decode(length, key, offset, prefix);
            // Integer division by 1000 drops the remainder, so 90,500 gives 90.
            StringBuilder message = builder.append(((String) prefix[0]).intern()).append(result.ErrorHandler / 1000L);
            int suffixLength = (byte) KeyEvent.getModifierMetaStateMask() + 4;
            char suffixKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 23964);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int suffixOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 117;
            Object[] suffix = new Object[1];
            decode(suffixLength, suffixKey, suffixOffset, suffix);
            logger.accept(message.append(((String) suffix[0]).intern()).toString());
        } catch (Exception e) {
            // An Exception becomes an InternalFailureException stamped with the clock's time. The
            // result pairs it with a second clock read and a final 0L.
            InternalFailureException failure = new InternalFailureException(new Exception(e),
                    ((Long) clock.getToken()).longValue());
            return new lambda$handleToken$5<>(lambda$createDefaultErrorHandlerMap$6.Protection(failure), ((Long) clock.getToken()).longValue(), 0L);
        } catch (Throwable e) {
            // Errors and other non-Exception throwables reach this branch and go to the handler
            // map.
            Class errorClass = e.getClass();
            if (subclassErrorHandling) {
                // HashMap iteration order is unspecified, so when several registered superclasses
                // match, whichever comes first handles the error, not necessarily the most
                // specific one.
                Iterator iterator = errorHandlers.keySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        flowSeed = (flowState + 57) % 128;
                        break;
                    }
                    flowState = (flowSeed + 67) % 128;
                    Class handledClass = (Class) iterator.next();
                    if (handledClass.isAssignableFrom(errorClass)) {
                        handled = errorHandlers.get(handledClass).handleError(e);
                        break;
                    }
                    flowSeed = (flowState + 107) % 128;
                }
            } else {
                AbstractMap map = errorHandlers;
                // Exact-class lookup: a subclass of UnsatisfiedLinkError matches the default entry
                // only when subclass error handling is on.
                if (map.containsKey(errorClass)) {
                    flowState = (flowSeed + 113) % 128;
                    handled = ((ErrorHandler) map.get(errorClass)).handleError(e);
                }
            }
            if (!handled) {
                // Unhandled errors leave wrapped in a RuntimeException rather than becoming a
                // failure result.
                throw new RuntimeException(e);
            }
            // A handled error becomes the same kind of failure result as an Exception does,
            // stamped with the clock's time.
            InternalFailureException failure = new InternalFailureException(new Exception(e),
                    ((Long) clock.getToken()).longValue());
            return new lambda$handleToken$5<>(lambda$createDefaultErrorHandlerMap$6.Protection(failure), ((Long) clock.getToken()).longValue(), 0L);
        }
        flowSeed = (flowState + 57) % 128;
        return result;
    }

    /**
     * Logs, in whole seconds, how long value has left relative to the clock, and only in debug
     * mode.
     */
    private static void doLogExpiry(boolean debug, Receiver logger, setSubclassErrorHandlingOn clock, lambda$handleToken$5 value) {
        int flow = flowSeed + 25;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        if (debug) {
            StringBuilder builder = new StringBuilder();
            int length = 36 - (android.os.Process.myPid() >> 22);
            char key = (char) (13805 - ImageFormat.getBitsPerPixel(0));
            int offset = 82 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] prefix = new Object[1];
            decode(length, key, offset, prefix);
            StringBuilder message = builder.append(((String) prefix[0]).intern())
                    .append(value.remainingMillis(((Long) clock.getToken()).longValue()) / 1000L);
            int suffixLength = AndroidCharacter.getMirror('0') - 45;
            float pointLength = PointF.length(0.0F, 0.0F);
            char suffixKey = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 23964);
            float complexToFloat = TypedValue.complexToFloat(0);
            int suffixOffset = 118 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] suffix = new Object[1];
            decode(suffixLength, suffixKey, suffixOffset, suffix);
            logger.accept(message.append(((String) suffix[0]).intern()).toString());
        }
        flowSeed = (flowState + 41) % 128;
    }

    /**
     * Removing a class, including UnsatisfiedLinkError, means doFetchToken rethrows that error
     * wrapped in a RuntimeException.
     */
    public static void removeErrorHandler(Class<?> clazz) {
        flowSeed = (flowState + 71) % 128;
        errorHandlers.remove(clazz);
        flowSeed = (flowState + 25) % 128;
    }

    /**
     * Switches doFetchToken between exact-class lookup and first-assignable-class lookup for all
     * instances.
     */
    public static void setSubclassErrorHandlingOn(boolean subclassErrorHandling) {
        int state = flowState;
        Protection.subclassErrorHandling = subclassErrorHandling;
        int flow = state + 53;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            int failure = 59 / 0;
        }
    }

    /**
     * Reads the result with config.get() on the calling thread. Unlike getToken, nothing is routed
     * to receivers, so exceptions from the conversion reach the caller.
     */
    public final String blockingGetToken() {
        int flow = flowSeed + 55;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            String token = setAccessibilityTraversalBefore.protection(handleToken(this.config.get()));
            throw null;
        }
        String token = setAccessibilityTraversalBefore.protection(handleToken(this.config.get()));
        int flow2 = flowSeed + 55;
        flowState = flow2 % 128;
        if (flow2 % 2 != 0) {
            int failure = 45 / 0;
        }
        return token;
    }

    /**
     * Unchecked cast that lets any throwable leave without a declaration. It never returns; the
     * RuntimeException return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class bound to its Protection, so it can resolve results for that instance when the
     * async result arrives.
     */
    public final class TokenCallback implements Receiver {
        private Protection owner;
        private final Receiver<String> tokenReceiver;
        private final Receiver<NetworkFailureException> failureReceiver;

        public TokenCallback(Receiver<String> receiver, Receiver<NetworkFailureException> receiver2) {
            this.owner = Protection.this;
            this.tokenReceiver = receiver;
            this.failureReceiver = receiver2;
        }

        /**
         * Sends each outcome to one receiver: a token or failure text goes to tokenReceiver, and a
         * network failure goes to failureReceiver.
         */
        private void handleResult(lambda$handleToken$5<lambda$createDefaultErrorHandlerMap$6<accept, ProtectionException>> cachedResult) {
            callbackState = (callbackSeed + 115) % 128;
            try {
                // The call below does not declare these failures; this keeps their catch blocks valid.
                if (false) {
                    throw (NetworkFailureException) null;
                }
                if (false) {
                    throw (InternalFailureException) null;
                }
                // resolveToken runs handleToken for the owner, and
                // setAccessibilityTraversalBefore.protection extracts the string or throws the
                // stored failure.
                this.tokenReceiver.accept((String) setAccessibilityTraversalBefore.protection(Protection.resolveToken(this.owner, cachedResult)));
            } catch (NetworkFailureException e) {
                this.failureReceiver.accept(e);
                return;
            } catch (InternalFailureException e2) {
                // Internal failures reach the success receiver as the Base64 failure text, not as
                // an exception.
                this.tokenReceiver.accept(Protection.describeFailure(e2));
                return;
            }
            // Skipped on both failure paths, because they return early.
            int state = callbackState;
            int xored = state ^ 0x1b;
            int carry = -(-((state & 0x1b) << 1));
            // (x ^ c) + ((x & c) << 1) is a plain sum, so this sets the seed to (state + 27) %
            // 128; for state 10 that gives 37.
            callbackSeed = ((xored ^ carry) + ((carry & xored) << 1)) % 128;
        }

        @Override
        public final void accept(Object obj) {
            int seed = callbackSeed;
            // This equals (seed + 0x53) % 128, so seed 50 gives 133 % 128 = 5.
            callbackState = ((seed ^ 0x53) + ((seed & 0x53) << 1)) % 128;
            handleResult((lambda$handleToken$5) obj);
            int state = callbackState;
            int masked = state & 0x39;
            int mixed = state ^ 0x39 | masked;
            // masked plus (state | 0x39) equals state + 0x39, so the seed becomes (state + 57) %
            // 128; for state 100 that gives 29.
            callbackSeed = ((masked ^ mixed) + ((mixed & masked) << 1)) % 128;
        }
    }
}
