/*
 * Click listener that dispatches on kind in the same way as ActionClickListener: owner and
 * argument are cast per branch, so they must match the kind. Kind 0, and any kind other than 0 or
 * 1, forwards to static handlers along with the clicked view. Kind 1 builds a fragment for the
 * card's dealer and passes it, with the container id, through an object obtained from the
 * activity's supportFragmentManager.
 */
package ui.actions

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.fenlelia.motor.talrador.R
import com.braze.models.cards.CaptionedImageCard
import com.braze.ui.widget.CaptionedImageCardView
import dealer.DealerCardItem
import dealer.MapLocationTarget
import app.appointment.AppointmentFragment
import app.appointment.DealerListFragment
import dealerlistmodel.DealerRepository
import dealermodel.DealerType
import io.didomi.sdk.a9_2
import app.ads.AdMapper

class DispatchingClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> CaptionedImageCardView.c(
                owner as CaptionedImageCardView,
                argument as CaptionedImageCard,
                view
            )
            1 -> {
                val parent = owner as DealerCardItem
                val fragment = argument as DealerListFragment
                // A card without a dealer ignores the click.
                parent.dealer?.let { dealer ->
                    val repository = fragment.dealerListViewModelLazy.value as DealerRepository
                    // The fragment manager comes from the navigator's activity, not from the list
                    // fragment.
                    val fragmentManager = repository.navigator.activity.supportFragmentManager
                    val transaction = AdMapper.b(fragmentManager, fragmentManager)
                    val container = R.id.container
                    // Because when is used as an expression here, it must cover every DealerType,
                    // so a new subtype needs its own branch. Appointment dealers get an
                    // AppointmentFragment and Location dealers get a MapLocationTarget, each given
                    // the same dealer. Inside also, fragment names the new fragment and shadows
                    // the DealerListFragment.
                    val target = when (dealer.type) {
                        is DealerType.Appointment -> AppointmentFragment().also { fragment ->
                            fragment.dealer = dealer
                        }

                        is DealerType.Location -> MapLocationTarget().also { fragment ->
                            fragment.dealer = dealer
                        }
                    }
                    // The calls on transaction must stay in this order: e with the container and
                    // target, then c, then h.
                    transaction.e(container, target, null)
                    transaction.c(null)
                    transaction.h(false)
                }
            }

            else -> a9_2.M0(
                owner as String,
                argument as AppCompatButton,
                view
            )
        }
    }
}
