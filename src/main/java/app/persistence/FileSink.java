/*
 * Contract for writing content of type T to a file. It takes an append flag and returns a boolean
 * result.
 */
package app.persistence;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileSink<T> {

    boolean writeFile(@NotNull File file, T content, boolean append);
}
