package listing

import androidx.lifecycle.DefaultLifecycleObserver

/** A screen listing items, whose impressions [tracker] follows the lifecycle of its view. */
interface ListingScreen {
    val tracker: DefaultLifecycleObserver
}
