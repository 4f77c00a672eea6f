/*
 * CoordinatorLayout calls these hooks as a snackbar appears, slides or goes away. The child
 * follows the snackbar upward, and its offset goes back to zero once the snackbar is removed.
 */
package com.fenlelia.forms

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Keeps a form's footer buttons above any snackbar shown in the same CoordinatorLayout.
 */
class FooterBehaviour : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is Snackbar.SnackbarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // A 120 px snackbar at translationY 40 gives min(0, 40 − 120) = −80, which lifts the child
        // 80 px.
        child.translationY = minOf(0f, dependency.translationY - dependency.height)
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        child.translationY = 0f
    }
}
