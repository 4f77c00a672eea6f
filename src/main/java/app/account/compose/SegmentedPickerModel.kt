/*
 * Describes one picker option. Selection and shape matching compare all three fields.
 */
package app.account.compose

import androidx.annotation.DrawableRes

data class SegmentedPickerModel(val text: String, val id: String, @DrawableRes val icon: Int? = null)
