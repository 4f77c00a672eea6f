/*
 * Runs one of three deferred actions chosen by actionType, casting the stored value to the type
 * that action needs. Type 0 formats a file-write failure from a File. Type 1 calls onCancel and
 * returns Unit. Any other type builds a registration message from a nullable String.
 */
package app.norlavo.support

import callback.CancelCallback
import java.io.File
import java.util.Locale
import util.HashUtils

internal class DeferredAction(private val lazy: Any?, private val actionType: Int) :
    () -> Any {

    override fun invoke(): Any {
        when (this.actionType) {
            // A stored value of the wrong type for the chosen case throws ClassCastException when
            // invoked.
            0 -> {
                return String.format(
                    Locale.US,
                    "Unable to write data to file: %s",
                    *arrayOf((this.lazy as File).path)
                ) as CharSequence
            }

            1 -> {
                (this.lazy as CancelCallback).onCancel()
                return Unit
            }

            else -> return HashUtils.concat(
                StringBuilder("An SdkCode with name "),
                this.lazy as String?,
                " has already been registered."
            ) as CharSequence
        }
    }
}
