package app.navigation2;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

/**
 * onNavigate always receives a non-null Uri; onBack takes nothing.
 */
public interface NavigationHandler {
    void onBack();

    void onNavigate(@NotNull Uri uri);
}
