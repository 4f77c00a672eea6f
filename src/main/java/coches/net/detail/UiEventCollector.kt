/*
 * Turns each UiEvent from the gallery view model into an action on GalleryAdActivity: an error
 * message, a favorites dialog or a permission request.
 */
package coches.net.detail

import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.motor.features.addetail.R
import ad.detail.FavoriteToggleAction
import kotlinx.coroutines.flow.FlowCollector
import app.login.PaymentMethod
import app.ui.button.MessageType
import app.ui.button.showMessage

class UiEventCollector(
    private val activity: GalleryAdActivity,
    private val launcher: ActivityResultLauncher<Array<String>>
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowError -> {
                // Skipped when the activity has not composed yet and scaffoldState is still null.
                activity.scaffoldState?.showMessage(
                    type = MessageType.ERROR,
                    message = activity.getString(value.messageRes)
                )
            }

            is UiEvent.FavoriteChanged -> {
                val viewModel = activity.viewModel
                // The dialog is given a FavoriteToggleAction built from the view model and the
                // event's favorite flag.
                viewModel.actionHandler.showDialog(
                    R.string.message_favorite_search,
                    PaymentMethod.FAVORITES,
                    FavoriteToggleAction(
                        viewModel,
                        value.isFavorite
                    )
                )
            }

            is UiEvent.RequestPermissions -> {
                // Uses the launcher registered in the activity's composition.
                activity.permissionHandler.request(value.permissions, launcher)
            }
        }
    }
}
