/*
 * Sends a View click to one of six owners chosen by kind, casting owner to the type that branch
 * expects. Two branches close a screen through onBackPressed, one cancels and dismisses a dialog,
 * one reports the clicked list position, and two pass owner and view to static helpers.
 */
package app.actions2

import adlist.AdListAdapter
import android.view.View
import coches.net.contact.view.ContactFormActivity
import com.fenlelia.motor.talrador.nextappointment.NextAppointmentActivity
import com.oblera.formui.fragment.FormBuilderFragment
import io.didomi.sdk.q8_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import removal.AdRemovalDialog

class ClickDispatcher(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as ContactFormActivity).onBackPressed()
            }
            1 -> {
                val receiver = owner as AdRemovalDialog
                // The optional cancel callback runs before dismiss, and it is skipped when it is
                // null.
                receiver.onCancel?.invoke()
                receiver.dismiss()
            }
            2 -> {
                (owner as AdListAdapter.AdListViewHolder).listener.onItemClick(owner.bindingAdapterPosition)
            }
            3 -> {
                FormBuilderFragment.K0(owner as FormBuilderFragment, view)
            }
            4 -> {
                (owner as NextAppointmentActivity).onBackPressed()
            }
            else -> {
                q8_2.s(owner as DidomiTVSwitch, view)
            }
        }
    }
}
