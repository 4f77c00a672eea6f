/*
 * Builds the write-failure log message for a File, with the same text as FileWriteLambda case 0;
 * writeFile uses it for a SecurityException.
 */
package app.persistence

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class FileWriteMessageLambda(
    val file: File
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val pathName = file.path
        return java.lang.String.format(Locale.US, "Unable to write data to file: %s", pathName)
    }
}
