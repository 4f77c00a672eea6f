/*
 * Builds recorder settings from a NorlaVoConfiguration and starts recording, unless a registry
 * already points to an enabled instance. The registry holds the owner through a weak reference, so
 * a collected owner counts as absent and a new start goes ahead. The owner is cast to
 * SessionReplayRecorder both for logging and for starting.
 */
package app.norlavo.config

import core.InternalLogger
import core.SessionOwner
import feature.SessionReplayRecorder
import java.lang.ref.WeakReference
import recorder.PrivacyMapping
import recorder.RecorderSettings

internal class NorlaVoStarter(
    private val configuration: NorlaVoConfiguration,
    private val recorder: SessionReplayRecorder,
    private val owner: SessionOwner
) : () -> Unit {

    override fun invoke() {
        // Touch privacy is used twice: directly, and to build the PrivacyMapping passed as
        // videoOptions.
        val privacy = configuration.touchPrivacy
        val options = RecorderSettings(
            recorder = recorder,
            textAndInputPrivacy = configuration.textAndInputPrivacy,
            touchPrivacy = privacy,
            videoOptions = PrivacyMapping(privacy),
            imagePrivacy = configuration.imagePrivacy,
            customViewMappers = configuration.customMappers,
            customDetectors = configuration.customOptionSelectorDetectors,
            customDrawableMappers = configuration.customDrawableMappers,
            samplingRate = configuration.sampleRate
        )

        val alreadyCreatedNorlaVo = NorlaVoRegistry.ownerReference?.get()

        // Only one enabled instance may be registered at a time.
        if (alreadyCreatedNorlaVo != null && alreadyCreatedNorlaVo.isEnabled) {
            // owner must be a SessionReplayRecorder here and at the start call; otherwise the cast
            // throws ClassCastException.
            val logger = (owner as SessionReplayRecorder).internalLogger
            // The same refusal is reported twice: as an error for maintainers, then as a debug
            // entry for telemetry.
            logger.log(
                InternalLogger.Level.ERROR,
                targets = listOf(InternalLogger.Target.MAINTAINER),
                SingleInstanceWarning.instance
            )
            logger.log(
                InternalLogger.Level.DEBUG,
                targets = listOf(InternalLogger.Target.TELEMETRY),
                DuplicateInstanceMessage.instance
            )
        } else {
            // Registered before starting. It replaces any earlier reference, including one to a
            // disabled instance.
            NorlaVoRegistry.ownerReference = WeakReference<SessionOwner>(owner)

            (owner as SessionReplayRecorder).start(options)
        }
    }
}
