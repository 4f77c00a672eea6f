package highlight

/** Whether an integration's highlight is still to be shown. */
interface HasToShowHighlight

/** Remembers that an integration's highlight was closed. */
interface PersistHighlightWhenClosed
