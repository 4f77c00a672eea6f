package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Opens the page at the URL given, and tells whether the user finished there. */
class StringInputContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(input))

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
