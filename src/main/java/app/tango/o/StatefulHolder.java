/*
 * Holds two strings, valueA and valueB, behind getters and setters. Every call also advances the
 * static stateA and stateB counters modulo 128, and those counters are shared by all instances.
 */
package app.tango.o;

public final class StatefulHolder {
    private static int stateA = 1;
    private static int stateB = 0;
    private String valueB;
    private String valueA;

    public final void setValueB(String string) {
        int current = stateA;
        // (c ^ 0x1b) + ((c & 0x1b) << 1) is c + 27, and the later flipped and carry expression
        // works out to c + 13.
        int first = (current ^ 0x1b) + ((current & 0x1b) << 1);
        stateB = first % 128;
        int parity = first % 2;
        // valueB is assigned before the parity checks, so it stays stored even if the method goes
        // on to throw.
        this.valueB = string;
        if (parity != 0) {
            throw null;
        }
        int flipped = current ^ 0xd;
        int carry = -(-((current & 0xd) << 1));
        int second = (flipped ^ carry) + ((flipped & carry) << 1);
        stateB = second % 128;
        if (second % 2 != 0) {
            throw null;
        }
    }

    public final String getValueB() {
        int current = stateA;
        int masked = current & 0x4d;
        int next = masked + (current ^ 0x4d | masked);
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String string = this.valueB;
        stateB = (-2 - ~(((current | 0x32) << 1) - (current ^ 0x32))) % 128;
        return string;
    }

    public final void setValueA(String string) {
        int next = stateB + 107;
        stateA = next % 128;
        int parity = next % 2;
        this.valueA = string;
        if (parity == 0) {
            int trap = 4 / 0;
        }
    }

    public final String getValueA() {
        int current = stateB;
        // 2(c | 0x25) - (c ^ 0x25) equals c + 37.
        int next = ((current | 0x25) << 1) - (current ^ 0x25);
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.valueA;
    }
}
