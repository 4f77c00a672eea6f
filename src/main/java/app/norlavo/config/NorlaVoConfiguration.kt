/*
 * Holds the settings NorlaVoStarter turns into recorder options. hashCode and toString mix the
 * seven constructor values with constants that are not properties. equals stays the generated one
 * over those seven values. The added constants are the same for every instance, so equal objects
 * still hash alike.
 */
package app.norlavo.config

import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import drawable.DrawableMapper
import selector.OptionSelectorDetector

internal data class NorlaVoConfiguration(
    val customMappers: List<MapperTypeWrapper<*>>,
    val customOptionSelectorDetectors: List<OptionSelectorDetector>,
    val customDrawableMappers: List<DrawableMapper>,
    val sampleRate: Float,
    val imagePrivacy: ImagePrivacy,
    val touchPrivacy: TouchPrivacy,
    val textAndInputPrivacy: TextAndInputPrivacy
) {

    // The endpoint, privacy level, recording flags and system requirements are fixed values.
    override fun hashCode(): Int {
        // Seeded with a constant instead of the first property, so the hash differs from the
        // generated data-class hash while keeping the same 31-multiplier chaining.
        var result = PrivacyLevel.MASK.hashCode()
        result = 31 * result + customMappers.hashCode()
        result = 31 * result + customOptionSelectorDetectors.hashCode()
        result = 31 * result + customDrawableMappers.hashCode()
        result = 31 * result + sampleRate.hashCode()
        result = 31 * result + imagePrivacy.hashCode()
        // true.hashCode() is the constant 1231, identical for every instance.
        result = 31 * result + true.hashCode()
        result = 31 * result + touchPrivacy.hashCode()
        result = 31 * result + textAndInputPrivacy.hashCode()
        result = 31 * result + true.hashCode()
        // Shared default object, so this term adds the same amount to every hash.
        result = 31 * result + SystemRequirementsConfiguration.DEFAULT.hashCode()
        return result
    }

    /**
     * The endpoint is printed as a literal null and the flags as literal true. None of them is
     * read from any field.
     */
    override fun toString(): String {
        return "NorlaVoConfiguration(customEndpointUrl=null, privacy=" + PrivacyLevel.MASK +
            ", customMappers=" + customMappers +
            ", customOptionSelectorDetectors=" + customOptionSelectorDetectors +
            ", customDrawableMappers=" + customDrawableMappers +
            ", sampleRate=" + sampleRate +
            ", imagePrivacy=" + imagePrivacy +
            ", startRecordingImmediately=true, touchPrivacy=" + touchPrivacy +
            ", textAndInputPrivacy=" + textAndInputPrivacy +
            ", dynamicOptimizationEnabled=true, systemRequirementsConfiguration=" +
            SystemRequirementsConfiguration.DEFAULT + ")"
    }
}
