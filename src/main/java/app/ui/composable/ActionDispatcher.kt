/*
 * Runs one of several fixed, argument-free actions chosen by case, so one Function0 class can
 * serve as many different callbacks. Each case casts target to the type that case expects, which
 * throws ClassCastException on a mismatch. Cases 0 and 8 return a value and the others return
 * Unit. Every case outside 0 to 8, including negative ones, takes the ContentFragment branch.
 */
package app.ui.composable

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.content.ContentFragment
import app.news.offer.VideoOffer
import app.schedule.ProfessionalStockFragment
import station.GeoPoint
import coches.net.detail.reservation.ui.CompleteDataReservationActivity
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailFragment
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.motor.news.common.FullScreenVideoYamsActivity
import g3.A_2
import ss.i0_2
import ss.k0_2

internal class ActionDispatcher(
    private val target: Any,
    private val case: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (case) {

            0 -> {
                val receiver = target as StationDetailFragment
                // This is null when the fragment has no arguments or no "point" entry.
                receiver.arguments?.getParcelable<GeoPoint>("point")
            }

            1 -> {
                val receiver = target as StationsListActivity
                receiver.viewModel.reload()
                Unit
            }

            2 -> {
                val receiver = target as ProfessionalStockFragment
                receiver.show()
                Unit
            }

            3 -> {
                // It always writes false, whatever the current value.
                val receiver = target as MutableState<Boolean>
                receiver.value = false
                Unit
            }

            4 -> {
                val receiver = target as FullScreenVideoYamsActivity
                // The copied offer carries the playback position reached on this screen, so the
                // caller gets it back with the result.
                val offer = VideoOffer.withPosition(receiver.offer, receiver.videoState.position)
                // -1 is Activity.RESULT_OK
                receiver.setResult(-1, Intent().putExtra("extra:offer", offer))
                // The result has to be set before finish, because a result set after the activity
                // closes does not reach the caller.
                receiver.finish()
                Unit
            }

            5 -> {
                val receiver = target as ImagePickerActivity
                receiver.finish()
                Unit
            }

            6 -> {
                val receiver = target as A_2
                receiver.k()
                Unit
            }

            7 -> {
                val receiver = target as CompleteDataReservationActivity
                receiver.finish()
                Unit
            }

            8 -> {
                val receiver = target as i0_2
                receiver.b?.childSerializers() ?: k0_2.a
            }

            else -> {
                val receiver = target as ContentFragment
                receiver.viewModel.onActionClick()
                Unit
            }
        }
}
