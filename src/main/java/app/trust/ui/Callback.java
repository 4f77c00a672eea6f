/*
 * Generic callback that signals completion or delivers a typed result, with an empty nested Holder
 * class.
 */
package app.trust.ui;

public interface Callback<T> {

    void onComplete();

    void onResult(T result);

    final class Holder {}
}
