/*
 * Message-less Throwable subtype; callers tell it apart only by class.
 */
package app.errors;

public final class XmlException extends Throwable {
    public XmlException() {
    }
}
