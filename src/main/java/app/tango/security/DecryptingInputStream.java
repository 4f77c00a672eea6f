/*
 * Decrypts a block-encoded stream as it is read. The source is wrapped in a 4096-byte
 * BufferedInputStream and consumed in fixed-size blocks, and fillBuffer loads and decodes a new
 * block only when the current one is used up. Each block is XORed with bytes taken from key1,
 * which KeySchedule.advance updates before every block. The key slot cycles through four
 * positions. A one-byte lookahead in nextByte tells whether a block is the last one, so that its
 * padding can be trimmed before the read methods hand out bytes.
 */
package app.tango.security;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
    private final int blockSize;
    private byte[] buffer;
    private int bufferLimit;
    private int bufferPos;
    private short blockIndex;
    private long[] key1;
    private long[] key2;
    private int nextByte;

    public DecryptingInputStream(final InputStream in, final int k1a, final int k1b, final short keyLen, final int k2a, final int k2b) {
        super(new BufferedInputStream(in, 4096));
        this.nextByte = Integer.MAX_VALUE;
        // Clamps the block size to 4..8 bytes: a keyLen of 2 gives 4, 12 gives 8 and 6 stays 6.
        this.blockSize = Math.min(Math.max(keyLen, 4), 8);
        this.buffer = new byte[this.blockSize];
        this.key1 = new long[4];
        this.key2 = new long[4];
        // Starting both positions at blockSize makes the first fillBuffer call read a block.
        this.bufferPos = this.blockSize;
        this.bufferLimit = this.blockSize;
        this.key1 = KeySchedule.createKey(k1a ^ k2b, this.blockSize ^ k2b);
        this.key2 = KeySchedule.createKey(k1b ^ k2b, k2a ^ k2b);
    }

    private void advanceBlock() {
        KeySchedule.advance(this.key1, this.key2, this.blockIndex);
        for (int i = 0; i < this.blockSize; ++i) {
            // Byte i of the block is XORed with byte i of the current key word, low byte first;
            // for i = 2 that is bits 16 to 23.
            this.buffer[i] = (byte)((long)this.buffer[i] ^ (this.key1[this.blockIndex] >> i * 8 & 0xFFL));
        }
        // The slot cycles 0, 1, 2, 3, 0, so key1 needs at least four entries.
        this.blockIndex = (short)((this.blockIndex + 1) % 4);
    }

    private int fillBuffer() throws IOException {
        // Integer.MAX_VALUE means no byte has been looked ahead yet; it is only seen before the
        // first block.
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.bufferPos == this.blockSize) {
            this.buffer[0] = (byte)this.nextByte;
            // An empty source throws IllegalStateException here instead of reporting end of
            // stream.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1;
            do {
                // The loop repeats because read may return fewer bytes than asked for.
                final int r = this.in.read(this.buffer, i, this.blockSize - i);
                if (r <= 0) {
                    break;
                }
                i += r;
            } while (i < this.blockSize);
            if (i < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            this.advanceBlock();
            // Reads one byte ahead: end of input now means the block just decoded is the last one.
            this.nextByte = this.in.read();
            this.bufferPos = 0;
            // The last byte of the final block holds the padding length.
            if (this.nextByte < 0) {
                // For example, with blockSize 8 and a final byte of 3, bufferLimit becomes 5 and
                // only five bytes are delivered.
                this.bufferLimit = this.blockSize - (this.buffer[this.blockSize - 1] & 0xFF);
            }
            else {
                this.bufferLimit = this.blockSize;
            }
        }
        return this.bufferLimit;
    }

    public int read(final byte[] b, final int off, final int len) throws IOException {
        for (int i = off, end = off + len; i < end; ++i) {
            this.fillBuffer();
            if (this.bufferPos >= this.bufferLimit) {
                // Returns the count copied so far; with off 0 and len 10, a stop at i = 4 gives 10
                // - 6 = 4.
                return (i == off) ? -1 : (len - (end - i));
            }
            b[i] = this.buffer[this.bufferPos++];
        }
        return len;
    }

    public int read() throws IOException {
        this.fillBuffer();
        return (this.bufferPos >= this.bufferLimit) ? -1 : (this.buffer[this.bufferPos++] & 0xFF);
    }

    public int available() throws IOException {
        this.fillBuffer();
        // Counts only the bytes left in the current block.
        return this.bufferLimit - this.bufferPos;
    }

    public boolean markSupported() {
        // Mark and reset would need the key and block state restored, and this class keeps no copy
        // of that state.
        return false;
    }

    public long skip(final long n) throws IOException {
        long i;
        // Skipping decodes and discards one byte per call, so the key stream stays in step.
        for (i = 0L; i < n; ++i) {
            if (this.read() == -1) {
                break;
            }
        }
        return i;
    }
}
