/*
 * Holds one Activity reference, which other code reads to start intents.
 */
package app.di2

import android.app.Activity

class ActivityHolder(@JvmField val activity: Activity)
