package app.forms2

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.talrador.metrics.AppraisalClickEvent
import com.oblera.formui.view.picker.PickerColorFieldView
import talrador.appraisal.AppraisalFragment
import io.didomi.sdk.R8_2
import io.didomi.sdk.l9_2
import presenter.ScreenPresenter
import screens.PrimaryActionScreen

/** Click listener shared by several views; [kind] selects the action. */
class SwitchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as EditorFragment).dismiss()
            1 -> PickerColorFieldView.a(target as PickerColorFieldView, v)
            2 -> {
                val controlView = (target as PlayerControlView.i_2).`this$0$`
                val player = controlView.Q0
                if (player != null && player.u(29)) {
                    val parameters = controlView.Q0.z()
                    controlView.Q0.s(parameters.a().b(3).d().f().h().a())
                    controlView.k.dismiss()
                }
            }
            3 -> ((target as PrimaryActionScreen).presenter as ScreenPresenter).onPrimaryAction()
            4 -> R8_2.K0(target as R8_2, v)
            @Suppress("UNCHECKED_CAST")
            5 -> l9_2.d(target as Function0<Unit>, v)
            else -> {
                val viewModel = (target as AppraisalFragment).viewModel
                val offerId = viewModel.offerInfo.id
                viewModel.tracker.track(AppraisalClickEvent(offerId))
                if (offerId != null) {
                    viewModel.navigator.open(offerId)
                }
            }
        }
    }
}
