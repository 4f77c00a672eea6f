package app.tango.o;

/** Writes the device information as JSON text. */
final class TextNormalizer {
    private TextNormalizer() {
    }

    static String normalize(com.welrorel.protection.model.blockingGetToken device) {
        return ValueFormatter.format(device);
    }
}
