/*
 * Picks one of two jobs in invoke by caseIndex. Case 0 builds the FeedbackSettingsRemoteDataStore
 * for settingsLazy. Any other index treats source as the colour-filter state and target as a
 * NavHostController, and toggles the filter.
 */
package app.trust

import app.colors.ColorFilterSection
import app.colors.ColorFilterState
import app.colors.closeColorFilter
import app.colors.openColorFilter
import app.navigation.navigateToSection
import com.google.gson.Gson
import androidx.compose.runtime.MutableState as r0_2
import feedback.client.FeedbackClientConfig
import feedback.data.FeedbackSettingsRemoteDataStore
import androidx.navigation.NavHostController as A_2

/**This class is used for lazy instantiation*/
class SettingsLazyInitializer(
    private val caseIndex: Int, private val source: Any, private val target: Any
) : Function0<Any> {
    /**
     * Covers the MutableState<ColorFilterState> cast, whose type argument erasure leaves unchecked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (caseIndex) {
        0 -> source.let {
            val feedbackClientConfig = it as FeedbackClientConfig
            val trustFeedbackConfig = target as TrustFeedbackConfig
            FeedbackSettingsRemoteDataStore(
                trustFeedbackConfig.gsonLazy.value as Gson,
                feedbackClientConfig.baseUrl,
                feedbackClientConfig.headers,
                trustFeedbackConfig.serviceClient()
            )
        }

        else -> (source as r0_2<ColorFilterState>).let { lazyObject ->
            if (lazyObject.value.isOpen) {
                // An open filter is only closed, with no navigation.
                closeColorFilter(lazyObject)
            } else {
                // Opening is followed by navigation to COLOR_GROUPS, so navigation happens only on
                // this branch.
                openColorFilter(lazyObject)
                ColorFilterSection.COLOR_GROUPS.let {
                    navigateToSection(
                        target as A_2, it
                    )
                }
            }
            // Both branches must yield Any, so this one ends in Unit.
            Unit
        }
    }
}
