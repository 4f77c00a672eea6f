package app.trust

import androidx.compose.material.ModalBottomSheetState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import trust.config.TrustConfig

/**This class is used for lazy instantiation*/
class ConfigLoader(
    private val caseIndex: Int, private val provider: Any, private val config: Any
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        // Case 0 reads gsonLazy, so Gson is created first and handed to the service client.
        0 -> (provider as TrustConfig).createServiceClient((config as TrustFeedbackConfig).gsonLazy.value as Gson)
        else -> (provider as ModalBottomSheetState).let {
            // The else branch hides the sheet in the given scope and always yields true.
            (config as CoroutineScope).launch { it.hide() }
            true
        }
    }
}
