/*
 * Decodes a cached image off the caller's coroutine while a shared semaphore caps how many decodes
 * run at once. The factory owns one limiter and hands it to every decoder it creates, so the cap
 * holds across all of them.
 */
package app.image

import app.cache.key.CacheKey
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import request.Options
import tasks.LazyTask

/** A [Decoder] that decodes [source] while holding a permit from [limiter]. */
class BitmapFactoryDecoder(
    val source: DiskCache,
    val options: Options,
    val limiter: Semaphore,
    val systemCallbacks: FileSystemAccess
) : Decoder {

    override suspend fun decode(): DrawableResult = limiter.withPermit {
        // runInterruptible lets cancellation interrupt the thread that runs the blocking decode.
        runInterruptible(block = LazyTask(this, 1)) as DrawableResult
    }

    /**
     * A [Source] that saves any [Exception] thrown while reading from the source.
     */
    class ExceptionCapturingSource(source: Source) : ForwardingSource(source) {
        var exception: Exception? = null

        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                return super.read(sink, byteCount)
            } catch (e: Exception) {
                exception = e
                // The exception is rethrown so readers still fail, and the saved copy stays
                // available afterwards.
                throw e
            }
        }
    }

    class BitmapFactoryDecoderFactory(maxConcurrentRequests: Int, val fileSystem: FileSystemAccess) : Decoder.Factory {

        val limiter = Semaphore(maxConcurrentRequests)

        override fun create(cacheKey: CacheKey, options: Options): Decoder {
            return BitmapFactoryDecoder(cacheKey.page, options, limiter, fileSystem)
        }

        /**
         * Any two factories compare equal, whatever their request limit.
         */
        override fun equals(other: Any?) = other is BitmapFactoryDecoderFactory
        override fun hashCode() = javaClass.hashCode()
    }
}
