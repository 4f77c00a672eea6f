package deeplink

/** How a screen was reached from outside the app, so it can tell its trackers. */
enum class DeepLinkSource { DEEP_LINK }
