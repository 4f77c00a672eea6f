/*
 * Holds a single Activity reference, exposed as a read-only property.
 */
package app.activity

import android.app.Activity

class ActivityHolder(val activity: Activity)
