/*
 * Runs one of two click actions chosen by case: case 0 hands a station's point to a callback, and
 * any other case opens the make search from a model sheet. The receiver argument is a Station in
 * case 0 and the ComposeView that supplies the Context otherwise.
 */
package app.ui.composable

import app.modeldetail.ui.ModelSearchSheet
import station.GeoPoint
import station.Station
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.searchmakes.ui.SearchMakesListActivity
import com.example.wdyl.R

internal class ModelSearchAction(
    private val case: Int,
    private val target: Any,
    private val receiver: Any
) : Function0<Unit> {
    override fun invoke() {
        when (case) {

            0 -> {
                (target as Function1<GeoPoint, Unit>).invoke(
                    (receiver as Station).point
                )
            }

            else -> {
                // Here target is the sheet; naming it receiver1 avoids a clash with the receiver
                // property, which is the view. The warning toast below uses duration 1, which is
                // Toast.LENGTH_LONG.
                val receiver1 = target as ModelSearchSheet
                // A make id of "0" means no make is available to search models for
                if (
                    receiver1.makeId == "0"
                ) Toast.makeText(
                    (receiver as ComposeView)
                    .context,
                    (receiver as ComposeView)
                    .context
                    .getString(
                      R.string.warning_message_model_search
                    ),
                    1
                ).show()

                else {
                    // The extras name the screen it was opened from and carry the sheet's make id.
                    val intent = Intent(
                      (receiver as ComposeView).context,
                      SearchMakesListActivity::class.java
                    )
                    intent.putExtra(
                        "res:screenFrom",
                        "modelDetail"
                    )
                    intent.putExtra(
                        "ext:makeId",
                        receiver1.makeId
                    )
                    // Started through modelLauncher rather than startActivity.
                    receiver1.modelLauncher.launch(intent)
                }
            }
        }
    }
}
