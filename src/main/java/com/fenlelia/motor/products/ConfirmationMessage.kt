/*
 * Defines the closed set of confirmation banners, each carrying title, description and background
 * resource ids plus an icon flag. Being Parcelable, a banner can travel in an Intent extra and be
 * read back on the receiving screen.
 */
package com.fenlelia.motor.products

import com.fenlelia.motor.products.R
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.fenlelia.motor.uikit.R as uikit_R
import kotlinx.parcelize.Parcelize

sealed class ConfirmationMessage(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @ColorRes val backgroundRes: Int,
    val iconVisible: Boolean = true,
) : Parcelable {

    @Parcelize
    data object InsertionConfirmation : ConfirmationMessage(
        title = R.string.notif_confirm_ad_inserted_title,
        description = R.string.notif_confirm_ad_inserted_description,
        backgroundRes = uikit_R.color.uikit_rebrand_success
    )

    /**
     * Unlike insertion, which keeps the default true, this banner hides its icon.
     */
    @Parcelize
    data object EditionConfirmation : ConfirmationMessage(
        title = R.string.notif_confirm_ad_edited_title,
        description = R.string.notif_confirm_ad_edited_description,
        backgroundRes = uikit_R.color.uikit_rebrand_primary_light,
        iconVisible = false
    )
}
