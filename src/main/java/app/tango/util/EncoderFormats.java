package app.tango.util;

/** The text formats the client writes values in. */
public enum EncoderFormats {
    /** A JSON array. */
    DEFAULT
}
