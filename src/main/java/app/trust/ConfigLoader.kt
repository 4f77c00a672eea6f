package app.trust

import Y.L1_2
import Y.Y1_2
import Y.Z1_2
import com.google.gson.Gson
import cs.f_2
import hs.c_2
import trust.config.TrustConfig

/**This class is used for lazy instantiation*/
class ConfigLoader(
    private val caseIndex: Int, private val provider: Any, private val config: Any
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        // Case 0 reads gsonLazy, so Gson is created first and handed to the service client.
        0 -> (provider as TrustConfig).createServiceClient((config as TrustFeedbackConfig).gsonLazy.value as Gson)
        else -> (provider as Y1_2).let {
            // The else branch always yields true, whether or not the guarded call runs.
            if (it.c.d.invoke(Z1_2.Hidden)) {
                f_2.c(config as c_2, null, null, L1_2(it, null), 3)
            }
            true
        }
    }
}
