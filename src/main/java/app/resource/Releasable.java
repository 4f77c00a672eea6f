/*
 * Marks a type as closeable; it adds nothing to AutoCloseable, and ResourceHandle uses it as a
 * bound.
 */
package app.resource;

public interface Releasable extends AutoCloseable {}
