/*
 * Reads and writes whole files as byte arrays and reports each failure to the InternalLogger at
 * ERROR level, for maintainers and telemetry, instead of throwing. readFile returns the shared
 * empty array when the file is missing, is a directory or cannot be read. writeFile returns false
 * when the locked write throws an IOException or a SecurityException. Log messages are passed as
 * lambdas that build their text from the file path.
 */
package app.persistence

import fileio.FileBytes
import logging.InternalLogger
import messages.FileErrorMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileStorage(val internalLogger: InternalLogger) : FileSource {

    override fun readFile(file: File): Any? {
        // Starting from EMPTY_BYTES means each failure branch returns the same zero-length array.
        // By the result alone, a caller cannot tell a missing file from an empty one.
        var bytes: ByteArray = EMPTY_BYTES

        try {
            // Checking existence and directory status before reading gives each case its own log
            // entry. A file deleted between this check and the read still ends in the IOException
            // branch.
            if (!file.exists()) {
                InternalLogger.Defaults.log(
                    internalLogger,
                    InternalLogger.Level.ERROR,
                    listOf(
                        InternalLogger.Target.MAINTAINER,
                        InternalLogger.Target.TELEMETRY
                    ),
                    FileReadLambda(file, 0),
                    null,
                    false,
                    null,
                    56
                )
            } else if (file.isDirectory) {
                // A directory is logged with the same "Unable to read data from file" text as a
                // read error, built by NetworkRequestLambda case 0.
                InternalLogger.Defaults.log(
                    internalLogger,
                    InternalLogger.Level.ERROR,
                    listOf(
                        InternalLogger.Target.MAINTAINER,
                        InternalLogger.Target.TELEMETRY
                    ),
                    NetworkRequestLambda(file, 0),
                    null,
                    false,
                    null,
                    56
                )
            } else {
                // Only this branch replaces bytes; if FileBytes.read throws, bytes stays empty.
                bytes = FileBytes.read(file)
            }
        } catch (e: IOException) {
            InternalLogger.Defaults.log(
                internalLogger,
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                HostMessageLambda(file, 0),
                e,
                false,
                null,
                48
            )
        } catch (e: SecurityException) {
            // SecurityException is caught beside IOException, so a denied permission check also
            // yields the empty array instead of propagating.
            InternalLogger.Defaults.log(
                internalLogger,
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                FileErrorMessage(file, 1),
                e,
                false,
                null,
                48
            )
        }

        return bytes
    }

    override fun writeFile(file: File, data: ByteArray, append: Boolean): Boolean {
        // data is the interface's byte array. A null one throws before the try, so it is not
        // turned into a false result.
        val byteArray = data
        // success becomes true only after lockAndWrite returns, so any caught exception leaves the
        // result false.
        var success = false

        try {
            // With append true the bytes go to the end of the file; otherwise FileOutputStream
            // truncates the file before writing.
            lockAndWrite(file, append, byteArray)
            success = true
        } catch (e: IOException) {
            InternalLogger.Defaults.log(
                internalLogger,
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                FileWriteLambda(file, 0),
                e,
                false,
                null,
                48
            )
        } catch (e: SecurityException) {
            InternalLogger.Defaults.log(
                internalLogger,
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                FileWriteMessageLambda(file),
                e,
                false,
                null,
                48
            )
        }

        return success
    }

    companion object {
        /**
         * A zero-length array shared by every failed or empty read.
         */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        // Holds an exclusive lock on the file while the bytes are written
        @JvmStatic
        @Throws(IOException::class)
        fun lockAndWrite(file: File, append: Boolean, bytes: ByteArray) {
            // use closes the stream even when locking or writing throws. The lock is released in
            // the inner finally before the stream and its channel close.
            FileOutputStream(file, append).use { outputStream ->
                val lock = outputStream.channel.lock()
                try {
                    outputStream.write(bytes)
                } finally {
                    lock.release()
                }
            }
        }
    }
}
