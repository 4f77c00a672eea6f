package app.image

import imageutil.closeQuietly
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import java.io.File

/**
 * A [DiskCache] that reads from a [BufferedSource] and only copies it into a
 * temporary file inside the provided directory when [commit] is called.
 */
class DiskCacheEntry(
    source: BufferedSource,
    directoryProvider: () -> File,
    override val metadata: DiskCache.Metadata?,
) : DiskCache() {

    private var closed = false

    private var cachedPath: Path? = null

    private var source: BufferedSource? = source

    private var directoryProvider: (() -> File)? = directoryProvider

    override val sink: BufferedSource
        @Synchronized get() {
            // Every accessor fails after close rather than reading a deleted file or a closed
            // source.
            check(!closed) { "closed" }
            source?.let { return it }
            // Source is only set to null by commit, so cachedPath is set here. Each read after
            // commit reopens the temporary file.
            val newSource = FileSystem.SYSTEM.source(cachedPath!!).buffer()
            source = newSource
            return newSource
        }

    /** Returns the commited path that backs this body or null if it was not committed. */
    override val path: Path?
        @Synchronized get() {
            check(!closed) { "closed" }
            return cachedPath
        }

    /**
     * Writes the source into a temporary file and returns its path.
     * This returns the existing path if this has already been called.
     */
    @Synchronized
    override fun commit(): Path {
        check(!closed) { "closed" }
        // A second commit returns the same file and does not copy the source again.
        cachedPath?.let { return it }

        val directory = directoryProvider!!()
        check(directory.isDirectory) { "cacheDirectory must be a directory." }

        val path = File.createTempFile("tmp", null, directory).toOkioPath()
        FileSystem.SYSTEM.sink(path).buffer().use { body ->
            body.writeAll(source!!)
        }

        // The original source has been fully consumed, so it is dropped together with the
        // provider.
        source = null
        cachedPath = path
        directoryProvider = null
        return path
    }

    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
        // Closing deletes the committed file, so a path returned by commit stops being valid.
        cachedPath?.let(FileSystem.SYSTEM::delete)
    }
}
