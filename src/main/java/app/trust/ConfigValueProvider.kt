package app.trust

import trust.config.TrustConfig

/**
 * This class is used for lazy instantiation
 */
class ConfigValueProvider(
    private val provider: TrustConfig,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Both branches call createGson, so caseIndex does not change the result.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> provider.createGson()
        else -> provider.createGson()
    }
}
