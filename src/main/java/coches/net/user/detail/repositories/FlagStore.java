/*
 * Declares a setter and a getter for a single boolean flag.
 */
package coches.net.user.detail.repositories;

public interface FlagStore {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
