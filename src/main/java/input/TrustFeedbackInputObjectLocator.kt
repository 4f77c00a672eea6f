package input

import app.trust.TrustFeedbackConfig

/** The feedback input's config, set before its screens are shown. */
class TrustFeedbackInputObjectLocator(val config: TrustFeedbackConfig) {
    companion object {
        @JvmStatic
        var instance: TrustFeedbackInputObjectLocator? = null
    }
}
