package formatting

/** Formats texts for display. */
class TextFormatter
