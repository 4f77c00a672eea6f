/*
 * Holds an index and a flag set once in the constructor and exposes them through two getters. Each
 * getter also rewrites two static counters that all Slot instances share.
 */
package app.tango.o;

import app.rx.ArithmeticHelper;

public final class Slot {

    private static int lastState = 1;
    private static int state = 0;
    private int index;
    private boolean flag;

    public Slot(int i, boolean flag) {
        this.index = i;
        this.flag = flag;
    }

    /**
     * Returns index unchanged; the arithmetic only updates the shared static counters and does not
     * affect the value returned.
     */
    public final int getIndex() {
        int next = (lastState + 105) % 128;
        state = next;
        int value = index;
        int shared = next & 0x75;
        lastState = ArithmeticHelper.subtractMod((next ^ 0x75 | shared) << 1, ~-((next | 0x75) & ~shared), 1, 128);
        return value;
    }

    /**
     * Returns flag unchanged; as in getIndex, the counter updates are kept within -127..127 by %
     * 128.
     */
    public final boolean isFlag() {
        int current = lastState;
        int shared = current & 0x61;
        int rest = (current | 0x61) & ~shared;
        int carry = shared << 1;
        int next = ((rest ^ carry) + ((rest & carry) << 1)) % 128;
        state = next;
        boolean value = flag;
        int low = next & 0x25;
        lastState = (low + (next ^ 0x25 | low)) % 128;
        return value;
    }
}
