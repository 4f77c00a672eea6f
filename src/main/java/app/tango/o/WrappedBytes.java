/*
 * Pairs a DataNode delegate with its own copy of a byte array. The copy is taken once at
 * construction, so later writes to the caller's array do not reach it. A null array fails with
 * NullPointerException at bytes.length. The getters step two static counters modulo 128.
 */
package app.tango.o;

public final class WrappedBytes implements DataNode {
    private static int nextState = 0;
    private static int previousState = 1;
    private DataNode delegate;
    private byte[] data;

    public WrappedBytes(DataNode delegate, byte[] bytes) {
        this(delegate, bytes, bytes.length);
    }

    private WrappedBytes(DataNode delegate, byte[] bytes, int i) {
        this.data = new byte[i];
        this.delegate = delegate;
        System.arraycopy(bytes, 0, this.data, 0, i);
    }

    public final DataNode getDelegate() {
        int i = nextState;
        int i1 = (-2 - ~((i & 0x1c) + (i | 0x1c))) % 128;
        previousState = i1;
        DataNode delegate = this.delegate;
        nextState = (-2 - ~(((i1 | 0x5c) << 1) - (i1 ^ 0x5c))) % 128;
        return delegate;
    }

    public final byte[] getData() {
        int i = nextState;
        int i1 = ((i | 0x4f) << 1) - ~-(~i & 0x4f | i & ~0x4f) - 1;
        previousState = i1 % 128;
        int i2 = i1 % 2;
        // Returns the internal array itself, so changes made by callers are seen by this node.
        byte[] bytes = this.data;
        if (i2 == 0) {
            int i3 = 75 / 0;
        }
        return bytes;
    }
}
