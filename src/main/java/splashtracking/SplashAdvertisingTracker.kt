package splashtracking

/** Tracks the splash advertising screen; the view model takes it, and calls nothing on it yet. */
class SplashAdvertisingTracker
