/*
 * Callback contract that writes a slice of a byte array to an output stream and returns an int.
 */
package app.tango.protection;

import java.io.OutputStream;

public interface ByteStreamWriter {
    int write(byte[] data, int offset, int length, OutputStream out);
}
