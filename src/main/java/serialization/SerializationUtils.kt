/*
 * Serializes a model to UTF-8 bytes. A null serializer result, or any thrown error, yields null,
 * and errors are logged to the user and telemetry targets with the model's class name.
 */
package serialization

import java.util.Locale
import logging.InternalLogger

internal fun <T : Any> Serializer<T>.serializeToBytes(model: T, internalLogger: InternalLogger): ByteArray? {
    return try {
        serialize(model)?.toByteArray(Charsets.UTF_8)
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        internalLogger.log(
            InternalLogger.Level.ERROR,
            listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
            { String.format(Locale.US, "Error serializing %s model", model::class.java.simpleName) },
            e
        )
        null
    }
}
