/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.media.zoom;

public interface DismissCallback {
    void onDismiss();
}
