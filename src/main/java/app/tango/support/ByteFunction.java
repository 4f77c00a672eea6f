/*
 * Adapts ValueMappers.mapByte to the access$100 function interface; protection() casts its
 * argument to Byte, so any other type throws ClassCastException.
 */
package app.tango.support;

final class ByteFunction implements com.welrorel.protection.functional.access$100 {
    public static final ByteFunction INSTANCE = new ByteFunction();

    public ByteFunction() {}

    @Override
    public final Object protection(Object o) {
        return ValueMappers.mapByte((Byte) o);
    }
}
