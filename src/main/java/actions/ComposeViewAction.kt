package actions

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import app.modeldetail.ui.ModelSearchSheet
import com.fenlelia.searchmakes.ui.SearchMakesListActivity

/**
 * Callbacks of a compose view, chosen by kind; 1 opens the makes list of the model search sheet.
 */
class ComposeViewAction(private val kind: Int, private val view: ComposeView, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val sheet = owner as ModelSearchSheet
                val intent = Intent(view.context, SearchMakesListActivity::class.java)
                intent.putExtra("res:screenFrom", "modelDetail")
                sheet.makeLauncher.launch(intent)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
