/*
 * Shows the renting dealer's services in a bottom sheet dialog. The sheet is built as a Compose
 * view whose content reads the services from the fragment's arguments.
 */
package coches.net.detail.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.viewbinding.argument
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import motor.theme.AppTheme
import app.ui.button.BottomSheetContent

class RentingServicesBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read through the argument delegate, with null given as its default. RentingServicesContent
     * iterates this list to build its rows.
     */
    internal val data: List<RentingDealerServices.Service> by argument(null)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                BottomSheetContent {
                    RentingServicesContent()
                }
            }
        }
    }

    companion object
}
