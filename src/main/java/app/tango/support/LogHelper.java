/*
 * Writes Android log lines tagged with the calling code's location. debug() and warn() pass a
 * priority to log(), which calls Log.println with the tag from callerLocation(). That tag comes
 * from the current stack trace: it is the first frame whose class is not LogHelper, which names
 * the code that called debug() or warn().
 */
package app.tango.support;

import app.rx.ArithmeticHelper;

import android.util.Log;

public final class LogHelper {
    private static int counter;
    private static int parity = 1;

    public static void debug(String message) {
        int i = counter;
        parity = ((i & 0x7d) + (i | 0x7d)) % 128;
        // Priority 3 is Log.DEBUG.
        log(3, message);
        int i1 = parity;
        int i2 = i1 & 0x77;
        int i3 = (i1 ^ 0x77 | i2) << 1;
        int i4 = -((i1 | 0x77) & ~i2);
        counter = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
    }

    // Returns "class:method:line" of the first stack frame outside this class.
    private static String callerLocation() {
        try {
            // Throwing and catching a fresh Exception captures the stack trace of the current call
            // chain; frame 0 is callerLocation() itself.
            throw new Exception();
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length;
            int i = 0;
            while (i < length) {
                int i1 = counter;
                parity = ((i1 & 0x15) + (i1 | 0x15)) % 128;
                StackTraceElement element = stackTrace[i];
                // Frames from debug(), warn(), log() and this method share LogHelper's class name
                // and are skipped. A matching frame yields a tag such as app.Main:run:42.
                if (!element.getClassName().equals(LogHelper.class.getName())) {
                    String s = new StringBuilder().append(element.getClassName()).append(':')
                            .append(element.getMethodName()).append(':').append(element.getLineNumber()).toString();
                    int i2 = counter;
                    int i3 = i2 & 0x69;
                    int i4 = ((i2 ^ 0x69 | i3) << 1) - ((i2 | 0x69) & ~i3);
                    parity = i4 % 128;
                    if (i4 % 2 == 0) {
                        throw null;
                    }
                    return s;
                }
                int i2 = (i & 2) + (i | 2);
                // This adds one to i: with i2 = i + 2, ~i2 + 2 * i2 is i2 - 1, so i = 0 becomes 1.
                i = ~i2 + (i2 << 1);
                int i3 = parity;
                int i4 = (i3 ^ 0x79 | i3 & 0x79) << 1;
                int i5 = -(~i3 & 0x79 | i3 & ~0x79);
                counter = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            }
            int i1 = parity;
            int i2 = ((i1 | 0x37) << 1) - (i1 ^ 0x37);
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            // An empty tag is returned only when every frame belongs to LogHelper.
            return "";
        }
    }

    private static void log(int priority, String message) {
        int i1 = counter;
        parity = ArithmeticHelper.subtractMod(i1 ^ 0x6f, ~-(-((i1 & 0x6f) << 1)), 1, 128);
        Log.println(priority, callerLocation(), message);
        int i2 = parity;
        int i3 = (i2 | 0x27) << 1;
        int i4 = -(i2 ^ 0x27);
        int i5 = (i3 & i4) + (i4 | i3);
        counter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 55 / 0;
        }
    }

    public static void warn(String message) {
        int i = counter;
        parity = (((i | 0x29) << 1) - (~i & 0x29 | i & ~0x29)) % 128;
        // Priority 5 is Log.WARN.
        log(5, message);
        int i1 = parity;
        int i2 = ((i1 | 0x4f) << 1) - (i1 ^ 0x4f);
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 87 / 0;
        }
    }
}
