/*
 * Adapts CollectionMappers.mapCollection to the access$100 function interface; protection() casts
 * its argument to Collection, throwing ClassCastException for anything else.
 */
package app.tango.support;

import java.util.Collection;

final class CollectionFunction implements com.welrorel.protection.functional.access$100 {
    public static final CollectionFunction INSTANCE = new CollectionFunction();

    public CollectionFunction() {}

    @Override
    public final Object protection(Object o) {
        return CollectionMappers.mapCollection((Collection) o);
    }
}
