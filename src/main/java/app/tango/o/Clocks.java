package app.tango.o;

import android.os.SystemClock;

/** Time sources of the protection client. */
final class Clocks {
    /** Milliseconds since boot, which no clock change moves. */
    static final com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> DEFAULT = SystemClock::elapsedRealtime;

    private Clocks() {
    }
}
