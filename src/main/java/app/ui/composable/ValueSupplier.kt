/*
 * Supplies a value or runs a side effect on invoke, with case choosing which. Each case casts
 * target to its expected type, so a mismatch throws ClassCastException. Cases 0, 1, 4 and 7 return
 * Unit after calling into a view model, router or activity, while the others return whatever their
 * call yields. Every case outside 0 to 7 takes the final branch.
 */
package app.ui.composable

import ad.detail.AdDetailFragment
import ad.detail.AdDetailInputs
import ad.detail.AdDetailWithToolbarFragment
import ad.detail.ReservationModel
import app.adlist.model.Optionals
import app.navigation.ShowSmsLogin
import app.ui.list.ListHolder
import app.util.DeviceUtils
import coches.net.PrincipalActivity
import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailFragment
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.motor.uikit.R
import ss.i0_2
import ss.j0_2

internal class ValueSupplier(
    private val target: Any,
    private val case: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (case) {

            0 -> {
                val receiver = target as StationDetailFragment
                receiver.viewModel.shareResult()
                Unit
            }

            1 -> {
                val receiver = target as StationsListActivity
                receiver.viewModel.openFilters()
                Unit
            }

            2 -> {
                val receiver = target as ListHolder
                // When the returned drawable is not null it is tinted with the holder's icon tint
                // and sized to a 12 dp square; a null result is returned as is.
                k.a_2.a(
                    receiver.itemView.context,
                    R.drawable.uikit_ic_location
                )?.apply {
                    // toInt drops the fraction rather than rounding, e.g. a dpToPx result of 31.5
                    // becomes 31.
                    val size =
                        DeviceUtils.dpToPx(
                            receiver.itemView.context,
                            12f
                        ).toInt()
                    setTint(
                        receiver.iconTint
                    )
                    // This puts the box at the origin with size pixels on each side.
                    setBounds(
                        0,
                        0,
                        size,
                        size
                    )
                }
            }

            3 -> {
                val receiver = target as AdDetailFragment
                // The fragment's stored fields are wrapped for the call: searchType and origin
                // through Optionals.of, and the reservation and tracking values into
                // AdDetailInputs.
                tt.b_2.a(
                    receiver.adIndex,
                    Optionals.of(receiver.searchType),
                    Optionals.of(receiver.origin),
                    receiver,
                    AdDetailInputs(
                        ReservationModel(receiver.oidExtra, receiver.pictureOfferId),
                        receiver.trackingItemPosition,
                        receiver.trackingSearchId,
                        receiver.trackingPageNumber
                    )
                )
            }

            4 -> {
                val receiver = target as AdDetailWithToolbarFragment
                // Here the login request is dispatched as ShowSmsLogin through the view model's
                // router, not handled by the fragment itself.
                receiver.viewModel.router.actions.dispatch(ShowSmsLogin)
                Unit
            }

            5 -> {
                val receiver = target as PrincipalActivity
                tt.b_2.a(
                    receiver
                )
            }

            6 -> {
                val receiver = target as SocialLoginActivity
                tt.b_2.a(
                    receiver.email,
                    receiver.name
                )
            }

            7 -> {
                val receiver = target as ImagePickerActivity
                receiver.pickerComponent()
                Unit
            }

            else -> {
                val receiver = target as i0_2
                j0_2.a(
                    receiver,
                    receiver.j.value
                )
            }
        }
}
