/*
 * Contract for receiving Action values and exposing an RxJava Observable of emitted objects.
 */
package app.filter.state;

import org.jetbrains.annotations.NotNull;

public interface EventHandler {
    void handle(@NotNull Action action);

    @NotNull
    io.reactivex.rxjava3.core.Observable<Object> getDispatcher();
}
