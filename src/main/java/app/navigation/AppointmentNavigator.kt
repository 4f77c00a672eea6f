package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.appointment.AppointmentFragment
import app.schedule.DealerSelectEffect
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity

/** Opens, from the dealer list, what the user asked for. */
class AppointmentNavigator {

    fun handle(fragment: Fragment, effect: DealerSelectEffect) {
        when (effect) {
            // The date of the appointment takes the place of the list; back returns to it.
            is DealerSelectEffect.SelectDate -> fragment.parentFragmentManager.commit {
                replace(fragment.id, AppointmentFragment().apply { arguments = Bundle().apply { putParcelable("dealer", effect.dealer) } })
                addToBackStack(null)
            }
            is DealerSelectEffect.ShowLocation ->
                fragment.startActivity(NextSelectDealerMapActivity.newIntent(fragment.requireContext(), effect.dealers, effect.dealer))
            is DealerSelectEffect.OpenUrl -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
            DealerSelectEffect.Close -> fragment.requireActivity().finish()
        }
    }
}
