package app.tango.protection;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.access$100;
import com.welrorel.protection.functional.isSubclassErrorHandlingOn;
import com.welrorel.protection.functional.setSubclassErrorHandlingOn;

/**
 * Stores values through a store of their serialized form: each value is serialized on the way in
 * and read back through the deserializer, which may find nothing usable.
 */
public final class ConvertingStore<T, S, R> implements Receiver<T>, setSubclassErrorHandlingOn<isSubclassErrorHandlingOn<T>> {
    private final Receiver<S> sink;
    private final setSubclassErrorHandlingOn<isSubclassErrorHandlingOn<R>> source;
    private final access$100<T, S> serializer;
    private final access$100<R, isSubclassErrorHandlingOn<T>> deserializer;

    public ConvertingStore(Receiver<S> sink, setSubclassErrorHandlingOn<isSubclassErrorHandlingOn<R>> source,
            access$100<T, S> serializer, access$100<R, isSubclassErrorHandlingOn<T>> deserializer) {
        this.sink = sink;
        this.source = source;
        this.serializer = serializer;
        this.deserializer = deserializer;
    }

    @Override
    public void accept(T value) {
        sink.accept(serializer.protection(value));
    }

    @Override
    public isSubclassErrorHandlingOn<T> getToken() {
        isSubclassErrorHandlingOn<R> stored = source.getToken();
        return stored.Protection() ? deserializer.protection(stored.BuildConfig()) : isSubclassErrorHandlingOn.<T>getToken();
    }
}
