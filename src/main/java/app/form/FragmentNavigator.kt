/*
 * Wraps the FragmentManager that the price dialog is shown with.
 */
package app.form

import androidx.fragment.app.FragmentManager

class FragmentNavigator(val fragmentManager: FragmentManager)
