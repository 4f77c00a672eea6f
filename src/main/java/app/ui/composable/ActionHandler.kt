/*
 * Handles one-argument callbacks chosen by case, casting both the argument and target to the types
 * that case expects, so a mismatch throws ClassCastException. Cases 0 to 3 forward the argument to
 * a view model or an activity. Case 4 can only raise a Boolean state. Any other case passes a
 * Boolean straight to target, called as a function.
 */
package app.ui.composable

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.account.compose.SegmentedPickerModel
import app.adlist.model.AdItem
import impressions.ItemImpression
import app.schedule.ProfessionalStockFragment
import station.GeoPoint
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailFragment
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity

internal class ActionHandler(
    private val target: Any,
    private val case: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (case) {

            0 -> {
                val carry = p1 as GeoPoint
                val receiver = target as StationDetailFragment
                receiver.viewModel.showRoute(
                    carry
                )
            }

            1 -> {
                val carry = p1 as SegmentedPickerModel
                val receiver = target as StationsListActivity
                receiver.viewModel.selectedItem(
                    carry
                )
            }

            2 -> {
                val carry = p1 as List<ItemImpression>
                val receiver = target as ProfessionalStockFragment
                receiver.viewModel.onImpressions(
                    carry.map { it.item as AdItem }
                )
            }

            3 -> {
                val carry = p1 as Uri
                val receiver = target as ImagePickerActivity
                receiver.add(
                    carry
                )
            }

            4 -> {
                val carry = p1 as Boolean
                // A false argument leaves the state as it was, so this case can set the flag but
                // never clear it.
                if (carry) {
                    val receiver = target as MutableState<Boolean>
                    receiver.value = true
                }
            }

            else -> {
                val carry = p1 as Boolean
                (target as Function1<Boolean, Unit>).invoke(
                    carry
                )
            }
        }
    }
}
