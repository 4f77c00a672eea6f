/*
 * Presenter typed by its nested MatchesCallback: one side shows titled alert messages, the other
 * receives an alarm count and a raw text list.
 */
package app.alerts;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.mvp.Presenter;

public interface AlertsCallback extends Presenter<AlertsCallback.MatchesCallback> {

    void showAlertMessage(@NotNull String title, @NotNull String message);

    interface MatchesCallback {
        void onMatchesLoaded(int alarmCount, @NotNull ArrayList texts);
    }
}
