package app.tango.protection;

import org.json.JSONObject;

/** Request bodies made from JSON documents. */
final class RequestBodies {
    private RequestBodies() {
    }

    /** Serializes each value with the serializer and takes the document's text as the body. */
    static <T> com.welrorel.protection.functional.access$100<T, com.welrorel.protection.model.addErrorHandler<T>> fromSerializer(
            final com.welrorel.protection.functional.access$100<T, JSONObject> serializer) {
        return value -> new com.welrorel.protection.model.addErrorHandler<>(serializer.protection(value).toString());
    }
}
