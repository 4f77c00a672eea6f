/*
 * Obtains a token through two HTTP exchanges. A bodiless request to the configured URI carries the
 * serialized previous token as one query parameter and returns a JSON challenge. The injected
 * solver turns that challenge into a proof. A request with a body then sends the proof plus device
 * attributes and signals, and its JSON reply is parsed into the token. create wires this class's
 * static request builders into a new instance through UrlMapper and UrlHandlerCombiner. Transport
 * errors become NetworkFailureException; parse errors and non-success replies become
 * InternalFailureException with a retry delay.
 */
package app.tango.protection;

import app.tango.internal.UrlQueryHelper;
import app.tango.support.MapBuilder;
import app.tango.o.TimingRecorder;
import app.tango.runtime.ReflectionCache;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as a function from an optional previous token to a timed result. Every collaborator is
 * fixed at construction, while the header maps, the cipher state and the counters are static and
 * shared by all instances.
 */
public final class Client implements com.welrorel.protection.functional.access$100 {
    // Opaque counters; their parity picks between the normal path and a throwing one.
    private static int decodeIndex;
    private static int decodeCounter = 1;
    private static int stepIndex = 1;
    /**
     * Key mixed into every decodeBytes call; initCipher sets it, and it must be set before any
     * decode runs.
     */
    private static long cipherKey;
    /**
     * Character table that decodeString slices by start and length; initCipher sets it.
     */
    private static char[] cipherTable;
    /**
     * Retry delay of 1000 ms attached to the InternalFailureException raised when the challenge
     * reply cannot be parsed.
     */
    private static final long DEFAULT_DELAY_MILLIS;
    /**
     * Headers for the bodiless challenge request: two fixed entries, the second with an empty
     * value; withHostHeader adds a host entry for each request.
     */
    private static final Map<String, String> DEFAULT_HEADERS;
    /**
     * Headers for the answer request: every DEFAULT_HEADERS entry plus one more entry built in the
     * static block.
     */
    private static final Map<String, String> BODY_HEADERS;
    /**
     * Single shared cause used when a freshly parsed token already fails its validity check
     * against the clock.
     */
    private static final IOException INVALID_TOKEN_ERROR;
    private static int stepCounter;
    /**
     * Turns the challenge's protection field and the mapped solver input into the proof bytes.
     */
    private final com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$protection$1, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[]> challengeSolver;
    /**
     * Supplies the session read at the start of every token request; it goes into the solver
     * context together with the challenge reply.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.getToken> sessionSupplier;
    /**
     * Wraps the answer model into a request body; newClient always supplies one built from
     * AnswerSerializer.
     */
    private final com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$3, com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$3>> answerSerializer;
    private final com.welrorel.protection.functional.lambda$protection$4<HttpRequest, HttpResponse, IOException> httpClient;
    /**
     * Parses the answer reply into the token; its ProtectionException is not caught inside
     * requestToken and leaves it unchanged.
     */
    private final com.welrorel.protection.functional.lambda$protection$4<JSONObject, com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException> tokenParser;
    /**
     * Parses the challenge reply; its ParsingException becomes InternalFailureException with
     * DEFAULT_DELAY_MILLIS as retry delay.
     */
    private final com.welrorel.protection.functional.lambda$protection$4<JSONObject, com.welrorel.protection.model.protection, ParsingException> challengeParser;
    /**
     * Time source read for the start time, for the validity check and for the timestamp of every
     * failure; it is compared against lifetimes held in milliseconds.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> clock;
    /**
     * Builds the answer request from a body alone; newClient binds the service URL into it with
     * UrlBoundRequestFactory.
     */
    private final com.welrorel.protection.functional.access$100<com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$3>, HttpRequest> answerRequestFactory;
    private final com.welrorel.protection.functional.Receiver<String> tokenConsumer;
    /**
     * Builds the challenge request from the full URL, query parameter included.
     */
    private final com.welrorel.protection.functional.access$100<URL, HttpRequest> challengeRequestFactory;
    private final com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$2, com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$2>> challengeSerializer;
    /**
     * Base address of the service; the challenge URL is this address plus one query parameter.
     */
    private final URI uri;
    /**
     * Optional value copied into every answer body unchanged.
     */
    private final com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.internalFailureToken> indicatorKey;
    /**
     * Maps the solver context (session, challenge reply details, parsed challenge) to the input
     * the solver and handlerCombiner both receive.
     */
    private final com.welrorel.protection.functional.access$100<com.welrorel.protection.model.createDefaultErrorHandlerMap, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6> urlMapper;
    /**
     * Combines the solver input and the proof into the proof token that goes into the answer body.
     */
    private final com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[], com.welrorel.protection.model.BuildConfig> handlerCombiner;
    /**
     * Opens a span around the challenge phase of each request, from session lookup to proof.
     */
    private final TimingRecorder tracer;
    /**
     * Optional device context; attributes and signals are derived from it on every request.
     */
    private final com.welrorel.protection.functional.isSubclassErrorHandlingOn<DeviceContext> deviceContext;

    static {
        // Must come first: each decodeBytes call below reads cipherKey.
        initCipher();
        DEFAULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1L);
        int firstKeySeed = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] firstKeyOut = new Object[1];
        decodeBytes("", firstKeySeed, firstKeyOut);
        String firstKey = ((String) firstKeyOut[0]).intern();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int firstValueSeed = 1 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] firstValueOut = new Object[1];
        decodeBytes("", firstValueSeed, firstValueOut);
        Map.Entry firstEntry = MapBuilder.entry(firstKey, ((String) firstValueOut[0]).intern());
        int secondKeySeed = -TextUtils.lastIndexOf("", '0');
        Object[] secondKeyOut = new Object[1];
        decodeBytes("", secondKeySeed, secondKeyOut);
        DEFAULT_HEADERS = MapBuilder.of(firstEntry, MapBuilder.entry(((String) secondKeyOut[0]).intern(), ""));
        Set<Map.Entry<String, String>> defaultEntries = DEFAULT_HEADERS.entrySet();
        int bodyKeySeed = -MotionEvent.axisFromString("");
        Object[] bodyKeyOut = new Object[1];
        decodeBytes("", bodyKeySeed, bodyKeyOut);
        String bodyKey = ((String) bodyKeyOut[0]).intern();
        int bodyValueSeed = 1 - View.resolveSize(0, 0);
        Object[] bodyValueOut = new Object[1];
        decodeBytes("", bodyValueSeed, bodyValueOut);
        // Concatenates the default entries with one extra entry, so the answer request carries
        // every header the challenge request does plus one.
        BODY_HEADERS = MapBuilder.toMap(com.welrorel.protection.functional.addErrorHandler.Protection(defaultEntries,
                Collections.singleton(MapBuilder.entry(bodyKey, ((String) bodyValueOut[0]).intern()))));
        int errorSeed = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
        Object[] errorOut = new Object[1];
        decodeBytes("", errorSeed, errorOut);
        String errorMessage = ((String) errorOut[0]).intern();
        INVALID_TOKEN_ERROR = new IOException(errorMessage);
        stepCounter = (stepIndex + 79) % 128;
    }

    /**
     * Returns a present value for text that Long.parseLong accepts and an empty one otherwise:
     * "42" gives 42, while "4x", " 42" and null give empty.
     */
    public static com.welrorel.protection.functional.isSubclassErrorHandlingOn parseLong(String value) {
        stepCounter = (stepIndex + 31) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn parsed = parseLongOrEmpty(value);
        stepCounter = (stepIndex + 103) % 128;
        return parsed;
    }

    /**
     * Bridge used by UrlHandlerCombiner, which create installs as the answer request builder.
     */
    public static HttpRequest createAnswerRequest(URL url, com.welrorel.protection.model.addErrorHandler body) {
        stepCounter = (stepIndex + 3) % 128;
        HttpRequest request = buildAnswerRequest(url, body);
        stepCounter = (stepIndex + 15) % 128;
        return request;
    }

    /**
     * Bridge used by IndicatorMapper; gatherSignals builds the report from
     * DeviceContext.current().
     */
    public static SignalReport collectSignals(DeviceContext context) {
        stepIndex = (stepCounter + 47) % 128;
        SignalReport report = gatherSignals();
        stepCounter = (stepIndex + 9) % 128;
        return report;
    }

    /**
     * Applies a two-argument request factory to url and body and casts its result to HttpRequest.
     */
    public static HttpRequest applyRequestFactory(com.welrorel.protection.functional.ErrorHandler factory, URL url,
            com.welrorel.protection.model.addErrorHandler body) {
        int step = stepIndex + 83;
        stepCounter = step % 128;
        int parity = step % 2;
        HttpRequest request = invokeRequestFactory(factory, url, body);
        if (parity != 0) {
            int trap = 10 / 0;
        }
        return request;
    }

    /**
     * Bridge used by IndicatorUnwrapper; gatherAttributes builds the report from
     * DeviceContext.current().
     */
    public static AttributeReport collectAttributes(DeviceContext context) {
        stepCounter = (stepIndex + 109) % 128;
        AttributeReport report = gatherAttributes();
        int step = stepIndex + 9;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return report;
    }

    /**
     * Converts a ProtectionException into a failure result through lambda$protection$0.protection.
     */
    public static com.welrorel.protection.model.lambda$handleToken$5 toFailureResult(com.welrorel.protection.model.ProtectionException e) {
        stepIndex = (stepCounter + 71) % 128;
        com.welrorel.protection.model.lambda$handleToken$5 result = failureResult(e);
        int step = stepCounter + 61;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Static access to requestToken on a given client, for helpers that hold no instance of their
     * own.
     */
    public static com.welrorel.protection.model.lambda$handleToken$5 fetchToken(Client client,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn previous) {
        stepIndex = (stepCounter + 123) % 128;
        com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.model.accept> result = client.requestToken(previous);
        int step = stepCounter + 61;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Bridge used by UrlMapper, which create installs as the challenge request factory.
     */
    public static HttpRequest createChallengeRequest(URL url) {
        int step = stepIndex + 29;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            buildChallengeRequest(url);
            throw null;
        }
        HttpRequest request = buildChallengeRequest(url);
        stepCounter = (stepIndex + 31) % 128;
        return request;
    }

    /**
     * Static access to substringAfterEquals.
     */
    public static String valueAfterEquals(String text) {
        stepIndex = (stepCounter + 49) % 128;
        String value = substringAfterEquals(text);
        stepCounter = (stepIndex + 71) % 128;
        return value;
    }

    /**
     * Re-wraps a result so that its value passes through
     * lambda$createDefaultErrorHandlerMap$6.protection, while the other two fields are carried
     * over unchanged.
     */
    public static com.welrorel.protection.model.lambda$handleToken$5 wrapSuccess(com.welrorel.protection.model.lambda$handleToken$5 result) {
        int step = stepCounter + 97;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            successResult(result);
            throw null;
        }
        return successResult(result);
    }

    private static HttpRequest invokeRequestFactory(com.welrorel.protection.functional.ErrorHandler factory, URL url,
            com.welrorel.protection.model.addErrorHandler body) {
        int step = stepIndex + 111;
        stepCounter = step % 128;
        int parity = step % 2;
        HttpRequest request = (HttpRequest) factory.getToken(url, body);
        if (parity != 0) {
            throw null;
        }
        stepIndex = (stepCounter + 111) % 128;
        return request;
    }

    /**
     * Sets the key and the table that both decoders read; the static initializer calls it before
     * its first decode.
     */
    public static void initCipher() {
        cipherTable = new char[]{};
        cipherKey = 2067084027425374639L;
    }

    /**
     * Tells whether text begins with the prefix that hasPrefix decodes.
     */
    public static Boolean startsWithPrefix(String text) {
        stepIndex = (stepCounter + 69) % 128;
        Boolean result = hasPrefix(text);
        int step = stepIndex + 101;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Runs SignalCollector over the current device context.
     */
    private static SignalReport gatherSignals() {
        new SignalCollector();
        SignalReport report = SignalCollector.collect(DeviceContext.current());
        int step = stepIndex + 17;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return report;
    }

    /**
     * Returns the token's ErrorHandler field through readValue.
     */
    public static String extractValue(com.welrorel.protection.model.handleToken token) {
        int step = stepCounter + 3;
        stepIndex = step % 128;
        int parity = step % 2;
        String value = readValue(token);
        if (parity == 0) {
            int trap = 74 / 0;
        }
        stepCounter = (stepIndex + 57) % 128;
        return value;
    }

    /**
     * FetchTokenFunction bound to this instance is run on previous inside a wrapper that catches
     * ProtectionException, so that failure becomes a value instead of propagating. The success
     * side is then mapped through SuccessMapper and the failure side through FailureMapper into
     * one result type.
     */
    private com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException>> fetchResult(com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.accept> previous) {
        com.welrorel.protection.model.lambda$handleToken$5 result = (com.welrorel.protection.model.lambda$handleToken$5) ((com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6) com.welrorel.protection.functional.lambda$protection$3.Protection(new FetchTokenFunction(this),
                com.welrorel.protection.model.ProtectionException.class).protection(previous))
                .protection(SuccessMapper.INSTANCE).ErrorHandler(FailureMapper.INSTANCE);
        int step = stepIndex + 87;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public factory. It installs UrlMapper as the challenge request factory and
     * UrlHandlerCombiner as the answer request builder, so both requests come from this class's
     * static builders, and then delegates to newClient. Callers get the instance typed as a
     * function from an optional previous token to a timed result.
     */
    public static com.welrorel.protection.functional.access$100<com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.accept>, com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException>>> create(com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.getToken> sessionSupplier,
            com.welrorel.protection.functional.lambda$protection$4<HttpRequest, HttpResponse, IOException> httpClient,
            URL url,
            com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$protection$1, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[]> challengeSolver,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$2, JSONObject> challengeEncoder,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> clock,
            com.welrorel.protection.functional.Receiver<String> tokenConsumer,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.internalFailureToken> indicatorKey,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.createDefaultErrorHandlerMap, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6> urlMapper,
            com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[], com.welrorel.protection.model.BuildConfig> handlerCombiner,
            TimingRecorder tracer,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<DeviceContext> deviceContext) {
        stepCounter = (stepIndex + 93) % 128;
        com.welrorel.protection.functional.access$100<com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.accept>, com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException>>> client = newClient(sessionSupplier,
                httpClient, url, challengeSolver, UrlMapper.INSTANCE, UrlHandlerCombiner.INSTANCE, challengeEncoder, clock,
                tokenConsumer, indicatorKey, urlMapper, handlerCombiner, tracer, deviceContext);
        int step = stepIndex + 75;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return client;
    }

    /**
     * Answer request: BODY_HEADERS plus the host of url, with the body's ErrorHandler field as
     * payload.
     */
    private static HttpRequest buildAnswerRequest(URL url, com.welrorel.protection.model.addErrorHandler body) {
        stepIndex = (stepCounter + 105) % 128;
        HttpRequest request = HttpRequest.withBody(url, withHostHeader(BODY_HEADERS, url), body.ErrorHandler);
        stepCounter = (stepIndex + 3) % 128;
        return request;
    }

    private static String readValue(com.welrorel.protection.model.handleToken token) {
        int base = stepIndex;
        int step = base + 23;
        stepCounter = step % 128;
        int parity = step % 2;
        String value = token.ErrorHandler;
        if (parity != 0) {
            throw null;
        }
        base += 117;
        stepCounter = base % 128;
        return value;
    }

    /**
     * Function entry point; the input must be the optional previous token, otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public final Object protection(Object input) {
        int step = stepIndex + 87;
        stepCounter = step % 128;
        int parity = step % 2;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn previous = (com.welrorel.protection.functional.isSubclassErrorHandlingOn) input;
        if (parity != 0) {
            fetchResult(previous);
            throw null;
        }
        return fetchResult(previous);
    }

    private static String substringAfterEquals(String text) {
        stepCounter = (stepIndex + 119) % 128;
        // Returns the text after the first '=', where 61 is the char code of '='. With no '=',
        // indexOf gives -1 and adding 1 yields 0, so the whole string comes back; "a=b=c" gives
        // "b=c".
        String value = text.substring(text.indexOf(61) + 1);
        int step = stepIndex + 125;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns a map holding every entry of headers plus one entry whose value is url.getHost(),
     * merged through MapBuilder.toMap.
     */
    private static Map<String, String> withHostHeader(Map<String, String> headers, URL url) {
        int step = stepIndex + 13;
        stepCounter = step % 128;
        Iterable entries;
        if (step % 2 != 0) {
            Iterable[] parts = new Iterable[3];
            parts[0] = headers.entrySet();
            int seed = View.resolveSize(1, 0) + 1;
            Object[] out = new Object[1];
            decodeBytes("", seed, out);
            parts[1] = Collections.singleton(MapBuilder.entry(((String) out[0]).intern(), url.getHost()));
            entries = com.welrorel.protection.functional.addErrorHandler.Protection(parts);
        } else {
            Set<Map.Entry<String, String>> headerEntries = headers.entrySet();
            int seed = 1 - View.resolveSize(0, 0);
            Object[] out = new Object[1];
            decodeBytes("", seed, out);
            entries = com.welrorel.protection.functional.addErrorHandler.Protection(headerEntries,
                    Collections.singleton(MapBuilder.entry(((String) out[0]).intern(), url.getHost())));
        }
        Map merged = MapBuilder.toMap(entries);
        stepCounter = (stepIndex + 101) % 128;
        return merged;
    }

    /**
     * Challenge request: no body, with DEFAULT_HEADERS plus the host of url.
     */
    private static HttpRequest buildChallengeRequest(URL url) {
        int step = stepCounter + 115;
        stepIndex = step % 128;
        HttpRequest request;
        if (step % 2 == 0) {
            request = HttpRequest.withoutBody(url, withHostHeader(DEFAULT_HEADERS, url));
            int trap = 19 / 0;
        } else {
            request = HttpRequest.withoutBody(url, withHostHeader(DEFAULT_HEADERS, url));
        }
        stepIndex = (stepCounter + 9) % 128;
        return request;
    }

    /**
     * Builds the instance. Answer bodies come from AnswerSerializer through
     * RequestBodies.fromSerializer, and both parsers are fixed singletons. The answer builder is
     * bound to url by UrlBoundRequestFactory, and uri is url converted by UrlToUri.
     */
    private static com.welrorel.protection.functional.access$100<com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.accept>, com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6<com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException>>> newClient(com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.getToken> sessionSupplier,
            com.welrorel.protection.functional.lambda$protection$4<HttpRequest, HttpResponse, IOException> httpClient,
            URL url,
            com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$protection$1, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[]> challengeSolver,
            com.welrorel.protection.functional.access$100<URL, HttpRequest> challengeRequestFactory,
            com.welrorel.protection.functional.ErrorHandler<URL, com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$3>, HttpRequest> answerRequestBuilder,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$2, JSONObject> challengeEncoder,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> clock,
            com.welrorel.protection.functional.Receiver<String> tokenConsumer,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.internalFailureToken> indicatorKey,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.createDefaultErrorHandlerMap, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6> urlMapper,
            com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[], com.welrorel.protection.model.BuildConfig> handlerCombiner,
            TimingRecorder tracer,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<DeviceContext> deviceContext) {
        Client client = new Client(challengeSolver, sessionSupplier, clock, RequestBodies.fromSerializer(AnswerSerializer.INSTANCE),
                httpClient, TokenResponseParser.INSTANCE, ChallengeResponseParser.INSTANCE,
                new UrlBoundRequestFactory(answerRequestBuilder, url), tokenConsumer, challengeRequestFactory, challengeEncoder,
                (URI) com.welrorel.protection.functional.lambda$handleToken$5.Protection(UrlToUri.INSTANCE, url), indicatorKey,
                urlMapper, handlerCombiner, tracer, deviceContext);
        stepIndex = (stepCounter + 111) % 128;
        return client;
    }

    private static com.welrorel.protection.model.lambda$handleToken$5 failureResult(com.welrorel.protection.model.ProtectionException e) {
        int step = stepIndex + 45;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            com.welrorel.protection.model.lambda$protection$0.protection(e);
            throw null;
        }
        return com.welrorel.protection.model.lambda$protection$0.protection(e);
    }

    private static com.welrorel.protection.model.lambda$handleToken$5 successResult(com.welrorel.protection.model.lambda$handleToken$5 result) {
        com.welrorel.protection.model.lambda$handleToken$5 wrapped = new com.welrorel.protection.model.lambda$handleToken$5<>(com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6.protection(result.getToken()),
                result.Protection, result.ErrorHandler);
        stepCounter = (stepIndex + 111) % 128;
        return wrapped;
    }

    /**
     * Runs a new AttributeCollector over DeviceContext.current().
     */
    private static AttributeReport gatherAttributes() {
        AttributeReport report = new AttributeCollector()
                .collect(DeviceContext.current());
        stepIndex = (stepCounter + 23) % 128;
        return report;
    }

    /**
     * Runs the full exchange and returns the token with its start time and lifetime. Every failure
     * leaves by throwing; fetchResult is what turns ProtectionException into a value.
     */
    private com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.model.accept> requestToken(com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.accept> previous) {
        try {
            // Read before any network call, so the token's lifetime counts from when the request
            // began, not from when the reply arrived.
            long startedAt = this.clock.getToken().longValue();
            try {
                // The span covers only the challenge phase up to the proof. It is closed on both
                // paths, and a failure to close during an error is added as suppressed so the
                // original failure still propagates.
                TimingRecorder.Span span = this.tracer.open(com.welrorel.protection.model.access$100.Receiver);
                com.welrorel.protection.model.protection challenge;
                com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6 solverInput;
                byte[] proof;
                try {
                    com.welrorel.protection.model.getToken session = this.sessionSupplier.getToken();
                    // The previous token, possibly empty, is serialized and sent as the single
                    // query parameter of the challenge URL.
                    com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$2> challengeBody = this.challengeSerializer.protection(new com.welrorel.protection.model.lambda$protection$2(previous));
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeString(true, "", params, decoded);
                    HttpRequest challengeRequest = this.challengeRequestFactory.protection(UrlQueryHelper.buildUrl(this.uri,
                            Collections.singletonMap(((String) decoded[0]).intern(), challengeBody.ErrorHandler)));
                    HttpResponse challengeResponse = this.httpClient.BuildConfig(challengeRequest);
                    // bodyOrThrow throws on a non-success status before any JSON is parsed.
                    challenge = this.challengeParser.BuildConfig(new JSONObject(bodyOrThrow(challengeResponse)));
                    // The context joins the session, the challenge reply's details and the parsed
                    // challenge; urlMapper then turns it into the solver input.
                    com.welrorel.protection.model.createDefaultErrorHandlerMap solverContext = new com.welrorel.protection.model.createDefaultErrorHandlerMap(session,
                            challengeResponse.details, challenge);
                    solverInput = this.urlMapper.protection(solverContext);
                    proof = this.challengeSolver.getToken(challenge.protection, solverInput);
                } catch (Throwable failure) {
                    try {
                        span.close();
                    } catch (Throwable closeFailure) {
                        failure.addSuppressed(closeFailure);
                    }
                    throw failure;
                }
                span.close();
                // Runs after the span is closed, so combining the proof is not part of the timed
                // phase.
                com.welrorel.protection.model.BuildConfig proofToken = this.handlerCombiner.getToken(solverInput, proof);
                // Attributes and signals are derived from the optional device context through the
                // two singleton mappers, which call back into collectAttributes and
                // collectSignals.
                com.welrorel.protection.functional.isSubclassErrorHandlingOn attributes = this.deviceContext.Protection(IndicatorUnwrapper.INSTANCE);
                com.welrorel.protection.functional.isSubclassErrorHandlingOn signals = this.deviceContext.Protection(IndicatorMapper.INSTANCE);
                com.welrorel.protection.model.addErrorHandler answerBody = this.answerSerializer.protection(new com.welrorel.protection.model.lambda$protection$3(challenge.getToken,
                        proofToken, this.indicatorKey, attributes, signals));
                // The answer factory already holds the URL, so only the body is passed here.
                HttpResponse answerResponse = this.httpClient.BuildConfig(this.answerRequestFactory.protection(answerBody));
                com.welrorel.protection.model.accept token = this.tokenParser.BuildConfig(new JSONObject(bodyOrThrow(answerResponse)));
                // Passes the token's value, mapped by TokenValueMapper, to tokenConsumer before
                // the validity check runs.
                token.BuildConfig.Protection(TokenValueMapper.INSTANCE).protection(this.tokenConsumer);
                // The lifetime arrives in seconds and is stored in milliseconds, counted from
                // startedAt; 300 becomes 300000.
                com.welrorel.protection.model.lambda$handleToken$5<com.welrorel.protection.model.accept> result = new com.welrorel.protection.model.lambda$handleToken$5<>(token, startedAt,
                        TimeUnit.SECONDS.toMillis(token.getToken));
                // A token that is already invalid at the current clock reading is rejected as a
                // network failure, with INVALID_TOKEN_ERROR as its cause.
                if (!result.BuildConfig(this.clock.getToken().longValue())) {
                    throw new com.welrorel.protection.model.NetworkFailureException(INVALID_TOKEN_ERROR,
                            this.clock.getToken().longValue());
                }
                int step = stepCounter + 77;
                stepIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return result;
            } catch (IOException e) {
                throw new com.welrorel.protection.model.NetworkFailureException(e, this.clock.getToken().longValue());
            } catch (ParsingException e) {
                throw new com.welrorel.protection.model.InternalFailureException(e, this.clock.getToken().longValue(),
                        com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(Long.valueOf(DEFAULT_DELAY_MILLIS)));
            }
        } catch (Throwable thrown) {
            // Any other throwable, such as ProtectionException from the token parser or
            // JSONException from a malformed body, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the body of a successful response; otherwise throws InternalFailureException, whose
     * retry delay is read from a response header.
     */
    private String bodyOrThrow(HttpResponse response) {
        try {
            if (response.successful) {
                int base = stepCounter;
                int step = base + 25;
                stepIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                String body = response.body;
                base += 105;
                stepIndex = base % 128;
                if (base % 2 == 0) {
                    throw null;
                }
                return body;
            }
            // The delay comes from one header's values: a missing header counts as an empty list,
            // and values are filtered by HeaderPredicate, mapped by HeaderValueMapper and parsed
            // by LongParser.
            Map headers = response.headers;
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString(true, "", params, decoded);
            com.welrorel.protection.functional.isSubclassErrorHandlingOn delay = com.welrorel.protection.functional.protection.protection((Iterable) com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(headers.get(((String) decoded[0])
                    .intern())).protection(Collections.emptyList()), HeaderPredicate.INSTANCE)
                    .Protection(HeaderValueMapper.INSTANCE).ErrorHandler(LongParser.INSTANCE);
            // The header value is taken as seconds, so 30 becomes a delay of 30000 ms.
            TimeUnit unit = TimeUnit.SECONDS;
            com.welrorel.protection.functional.isSubclassErrorHandlingOn delayMillis = delay.Protection(new UnitToMillis(unit));
            StringBuilder builder = new StringBuilder();
            int seed = 1 - Color.red(0);
            Object[] prefix = new Object[1];
            decodeBytes("", seed, prefix);
            // The message is a fixed prefix followed by the status code.
            String message = builder.append(((String) prefix[0]).intern()).append(response.status).toString();
            IOException cause = new IOException(message);
            long now = this.clock.getToken().longValue();
            throw new com.welrorel.protection.model.InternalFailureException(cause, now, delayMillis);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static com.welrorel.protection.functional.isSubclassErrorHandlingOn parseLongOrEmpty(String value) {
        stepIndex = (stepCounter + 43) % 128;
        com.welrorel.protection.functional.isSubclassErrorHandlingOn parsed;
        try {
            parsed = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(Long.valueOf(Long.parseLong(value)));
        } catch (NumberFormatException e) {
            // Empty on any text Long.parseLong rejects, including null, blanks and values beyond
            // the long range such as "9223372036854775808".
            return com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
        }
        int step = stepIndex + 75;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return parsed;
    }

    /**
     * Stores the collaborators as given, except that the challenge encoder is wrapped by
     * RequestBodies.fromSerializer here, while the answer serializer arrives already wrapped.
     */
    private Client(com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$protection$1, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[]> challengeSolver,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.model.getToken> sessionSupplier,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> clock,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$3, com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$3>> answerSerializer,
            com.welrorel.protection.functional.lambda$protection$4<HttpRequest, HttpResponse, IOException> httpClient,
            com.welrorel.protection.functional.lambda$protection$4<JSONObject, com.welrorel.protection.model.accept, com.welrorel.protection.model.ProtectionException> tokenParser,
            com.welrorel.protection.functional.lambda$protection$4<JSONObject, com.welrorel.protection.model.protection, ParsingException> challengeParser,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.addErrorHandler<com.welrorel.protection.model.lambda$protection$3>, HttpRequest> answerRequestFactory,
            com.welrorel.protection.functional.Receiver<String> tokenConsumer,
            com.welrorel.protection.functional.access$100<URL, HttpRequest> challengeRequestFactory,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.lambda$protection$2, JSONObject> challengeEncoder,
            URI uri,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<com.welrorel.protection.model.internalFailureToken> indicatorKey,
            com.welrorel.protection.functional.access$100<com.welrorel.protection.model.createDefaultErrorHandlerMap, com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6> urlMapper,
            com.welrorel.protection.functional.ErrorHandler<com.welrorel.protection.model.lambda$createDefaultErrorHandlerMap$6, byte[], com.welrorel.protection.model.BuildConfig> handlerCombiner,
            TimingRecorder tracer,
            com.welrorel.protection.functional.isSubclassErrorHandlingOn<DeviceContext> deviceContext) {
        this.challengeSolver = challengeSolver;
        this.sessionSupplier = sessionSupplier;
        this.answerSerializer = answerSerializer;
        this.httpClient = httpClient;
        this.tokenParser = tokenParser;
        this.challengeParser = challengeParser;
        this.clock = clock;
        this.answerRequestFactory = answerRequestFactory;
        this.tokenConsumer = tokenConsumer;
        this.challengeRequestFactory = challengeRequestFactory;
        this.challengeSerializer = RequestBodies.fromSerializer(challengeEncoder);
        this.uri = uri;
        this.indicatorKey = indicatorKey;
        this.urlMapper = urlMapper;
        this.handlerCombiner = handlerCombiner;
        this.tracer = tracer;
        this.deviceContext = deviceContext;
    }

    // Decodes an obfuscated string through the cipher table; the result is stored in out[0].
    private static void decodeString(boolean reverse, String mask, int[] params, Object[] out) {
        // The steps run in this order: map the table, copy length chars from start, apply the mask
        // transform, rotate, reverse, then subtract shift. params holds start, length, shift and
        // rotation at indices 0 to 3.
        try {
            decodeCounter = (decodeIndex + 109) % 128;
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            DecodeCursor cursor = new DecodeCursor();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            // When a table is present, every table char is first mapped through a static one-int
            // method. That method is looked up once by reflection and kept in
            // ReflectionCache.methodCache under a fixed key.
            char[] table = cipherTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                decodeIndex = (decodeCounter + 103) % 128;
                for (int index = 0; index < tableLength; index++) {
                    char value = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) value};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(76239099);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int size = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            int offset = KeyEvent.keyCodeFromString("") + 1651;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(size, offset,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    + 8181))).getMethod("", int.class);
                            cache.put(76239099, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the target's exception in InvocationTargetException;
                        // its cause is rethrown so callers see the original failure.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[index] = charValue;
                }
                table = mapped;
            }
            char[] chars = new char[length];
            // Throws if start plus length runs past the end of the mapped table.
            System.arraycopy(table, start, chars, 0, length);
            // Each position uses one of two two-int transforms, chosen by whether its mask byte is
            // 1. The previous output char is the second argument, so each char depends on the one
            // before it.
            if (maskBytes != null) {
                char[] buffer = new char[length];
                cursor.c = 0;
                char previous = '\0';
                while (true) {
                    int position = cursor.c;
                    if (position < length) {
                        if (maskBytes[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(76805615);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(19
                                            - (ViewConfiguration.getTapTimeout() >> 16),
                                            1422 - TextUtils.lastIndexOf("", '0', 0), (char) (Color.alpha(0) + 7168));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    cache.put(76805615, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            buffer[position] = charValue;
                            decodeCounter = (decodeIndex + 95) % 128;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1999664948);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString("")
                                            + 48, 2035 - TextUtils.indexOf("", "", 0),
                                            (char) (-1 - android.os.Process.getGidForName("")));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    cache.put(-1999664948, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            buffer[position] = charValue;
                        }
                        // The cursor advances through a reflected call that takes it twice; the
                        // loop ends once cursor.c reaches length.
                        previous = buffer[cursor.c];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-5180952);
                            if (method == null) {
                                int size = 34 - Color.green(0);
                                int offset = View.MeasureSpec.getSize(0) + 1442;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(size, offset,
                                        (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-5180952, method);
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
                    chars = buffer;
                    break;
                }
            }
            int index;
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                index = 0;
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            } else {
                index = 0;
            }
            // Reverses the chars, so index 0 takes chars[length - 1].
            if (reverse) {
                char[] reversed = new char[length];
                while (true) {
                    cursor.c = index;
                    index = cursor.c;
                    if (index >= length) {
                        break;
                    }
                    int step = decodeIndex + 121;
                    decodeCounter = step % 128;
                    if (step % 2 == 0) {
                        reversed[index] = chars[(length >> index) - 1];
                        index <<= 1;
                        continue;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                }
                chars = reversed;
            }
            // Subtracts shift from every char; a shift of 3 turns 'd' into 'a'.
            if (shift > 0) {
                decodeCounter = (decodeIndex + 77) % 128;
                int position = 0;
                while (true) {
                    cursor.c = position;
                    position = cursor.c;
                    if (position >= length) {
                        break;
                    }
                    chars[position] -= params[2];
                    position++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string with the key stream; the result is stored in out[0].
    private static void decodeBytes(String encoded, int seed, Object[] out) {
        // Expands the encoded text with a key derived from cipherKey and the seed. Each position
        // from 4 on is combined with one of the first four chars and its offset and passed through
        // a cached reflected method; the first four chars are then dropped.
        try {
            Object source = encoded;
            if (encoded != null) {
                decodeCounter = (decodeIndex + 103) % 128;
                source = encoded.toCharArray();
            }
            char[] encodedChars = (char[]) source;
            KeyStream keyStream = new KeyStream();
            char[] chars = KeyStream.expand(cipherKey ^ 0xf1e5eb10683e27a2L, encodedChars, seed);
            keyStream.e = 4;
            while (true) {
                int position = keyStream.e;
                if (position < chars.length) {
                    // The offset is the position minus 4, so the first output char has offset 0,
                    // while position % 4 cycles through the four leading chars.
                    int offset = keyStream.c = position - 4;
                    long mixed = chars[position] ^ chars[position % 4];
                    long offsetValue = offset;
                    long key = cipherKey;
                    Map<Integer, Object> cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1315452720);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1) + 19,
                                    1670 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (2965 - (ViewConfiguration.getScrollBarSize() >> 8)));
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = type.getMethod("", types);
                            cache.put(1315452720, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    chars[position] = charValue;
                    // The KeyStream cursor advances through a reflected call, and the loop ends
                    // when e reaches chars.length.
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyStream;
                        args[0] = keyStream;
                        Object method = cache.get(-1796066983);
                        if (method == null) {
                            int size = 18 - TextUtils.indexOf("", '0', 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(size,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1512,
                                    (char) (29782
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1796066983, method);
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
                // Skips the four leading chars, so eight expanded chars yield a four-char string.
                String decoded = new String(chars, 4, chars.length - 4);
                int step = decodeCounter + 55;
                decodeIndex = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                out[0] = decoded;
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Boolean hasPrefix(String text) {
        int step = stepCounter + 87;
        stepIndex = step % 128;
        Object prefix;
        if (step % 2 == 0) {
            int[] params = {};
            Object[] out = new Object[1];
            decodeString(false, "", params, out);
            prefix = out[0];
        } else {
            int[] params = {};
            Object[] out = new Object[1];
            decodeString(false, "", params, out);
            prefix = out[0];
        }
        return text.startsWith(((String) prefix).intern());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(t), so the compiler sees that the path
        // ends.
        throw (T) thrown;
    }
}
