/*
 * Navigation callbacks: refresh, follow a deep-link route given with its fcmUrl Uri, or navigate
 * based on notification counts.
 */
package app.purchases;

import android.net.Uri;

import app.filter.state.NotificationCounts;

import deeplink.DeepLinkRoute;

import org.jetbrains.annotations.NotNull;

public interface DeepLinkNavigator {
    void refresh();

    void handleDeepLink(@NotNull DeepLinkRoute deepLink, @NotNull Uri fcmUrl);

    void navigateTo(@NotNull NotificationCounts notificationCounts);
}
