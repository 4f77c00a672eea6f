package app.tango.o;

/** Writes the durations a recorder took as JSON text. */
final class SourceSerializer {
    private SourceSerializer() {
    }

    static String serialize(TimingRecorder recorder) {
        return ValueFormatter.format(recorder.snapshot());
    }
}
