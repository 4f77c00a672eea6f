package app.modeldetail.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The make picked in the makes list (result code 400): the sheet keeps its id, the view model its
 * name, and the model picked before is cleared.
 */
class MakeResultHandler(private val sheet: ModelSearchSheet) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != 400) return
        val extras = result.data?.extras ?: return
        sheet.makeId = extras.getString("res:keyId") ?: "0"
        sheet.modelId = "0"
        sheet.viewModel.onMakeSelected(extras.getString("res:keyValue") ?: "")
    }
}
