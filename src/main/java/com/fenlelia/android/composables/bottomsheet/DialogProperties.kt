/*
 * Holds the settings that BottomSheetDialog reads for its dialog. Only decorFitsSystemWindows is
 * set through the constructor; every other property has a fixed value.
 */
package com.fenlelia.android.composables.bottomsheet

import androidx.compose.ui.window.SecureFlagPolicy
import bottomsheet.NavigationBarProperties

class DialogProperties(
    val decorFitsSystemWindows: Boolean = true
) {
    val dismissOnBackPress: Boolean = true
    val dismissOnClickOutside: Boolean = true
    val usePlatformDefaultWidth: Boolean = false
    val isFocusable: Boolean = false
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit
    val navigationBarProperties = NavigationBarProperties()
    val behaviorProperties = BehaviorProperties()

    /**
     * Checks identity first, then the type. It then compares the fields in declaration order and
     * returns false at the first mismatch. The two nested property objects are compared with their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DialogProperties) {
            return false
        }
        if (dismissOnBackPress != other.dismissOnBackPress) {
            return false
        }
        if (dismissOnClickOutside != other.dismissOnClickOutside) {
            return false
        }
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) {
            return false
        }
        if (isFocusable != other.isFocusable) {
            return false
        }
        if (securePolicy != other.securePolicy) {
            return false
        }
        if (navigationBarProperties != other.navigationBarProperties) {
            return false
        }
        if (behaviorProperties != other.behaviorProperties) {
            return false
        }
        return true
    }

    /**
     * Uses the usual multiply-by-31 fold over the same fields that equals compares. On the JVM,
     * true hashes to 1231 and false to 1237. For example, the first two steps give 1231, then 31 ×
     * 1231 + 1231 = 39392.
     */
    override fun hashCode(): Int {
        var hash = dismissOnBackPress.hashCode()
        hash = 31 * hash + dismissOnClickOutside.hashCode()
        hash = 31 * hash + usePlatformDefaultWidth.hashCode()
        hash = 31 * hash + isFocusable.hashCode()
        hash = 31 * hash + securePolicy.hashCode()
        hash = 31 * hash + navigationBarProperties.hashCode()
        hash = 31 * hash + behaviorProperties.hashCode()
        return hash
    }
}
