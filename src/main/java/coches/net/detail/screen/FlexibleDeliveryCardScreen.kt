/*
 * A Compose view that shows the flexible delivery card. Each tap on its info link builds a new
 * bottom sheet from the flexible delivery layout, tracks that it was shown, and displays it.
 */
package coches.net.detail.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ScreenAdDetailFlexibleDeliverySheetBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presentation.FlexibleDeliveryCard
import motor.theme.AppThemeLocals
import tracking.ShowedFlexibleDeliveryInfo
import tracking.Tracker as Tracker2

class FlexibleDeliveryCardScreen : AbstractComposeView, KoinComponent {

    /**
     * Injected lazily through Koin, so the tracker is resolved when the first sheet is built, not
     * when the view is constructed.
     */
    private val detailTrackerLazy = inject<Tracker2>()
    private val detailTracker by detailTrackerLazy

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Composable
    override fun Content() {
        AppThemeLocals {
            // remember keyed on this keeps a single click lambda across recompositions of this
            // view.
            FlexibleDeliveryCard(
                onClickSeeFlexibleDeliveryInfo = remember(this) {
                    { createBottomSheet(this).show() }
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun createBottomSheet(screen: FlexibleDeliveryCardScreen) =
            ScreenAdDetailFlexibleDeliverySheetBinding
                .inflate(LayoutInflater.from(screen.context), null, false)
                .let { binding ->
                    BottomSheetDialog(screen.context).apply {
                        setContentView(binding.root)
                        // The event is tracked while the sheet is built, so it counts once per
                        // tap, right before show is called.
                        screen.detailTracker.track(ShowedFlexibleDeliveryInfo)
                    }
                }
    }
}
