/*
 * A single setter for a name; CancelCallback implements it by storing the name in a field.
 */
package app.zipline.bridge;

public interface Nameable {
    void setName(String n);
}
