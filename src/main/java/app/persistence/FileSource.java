/*
 * Byte-array sink that can also read a file, returning the result as an untyped Object.
 */
package app.persistence;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileSource extends FileSink<byte[]> {
    Object readFile(@NotNull File file);
}
