package util

import android.app.Activity

/**
 * The string extra named key of the activity's intent, read on first use; null when absent.
 */
fun Activity.optionalStringExtra(key: String): Lazy<String?> =
    lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra(key) }

/**
 * The string extra named key of the activity's intent, read on first use; it must be there.
 */
fun Activity.stringExtra(key: String): Lazy<String> =
    lazy(LazyThreadSafetyMode.NONE) { requireNotNull(intent?.getStringExtra(key)) { "Missing extra $key" } }
