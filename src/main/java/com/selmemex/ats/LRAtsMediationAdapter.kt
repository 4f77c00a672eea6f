package com.selmemex.ats

import android.content.Context
import androidx.annotation.NonNull
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.SdkStatus
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import errors.LRError

open class LRAtsMediationAdapter() : RtbAdapter() {

    companion object {
        const val TAG = "LRAtsMediationAdapter"
        @JvmField
        var identifierData: LRIdentifierData? = null
        @JvmField
        var configuration: LRAtsConfiguration? = null
        @JvmField
        var hasConsentForNoLegislation: Boolean? = LRAtsManager.hasConsentForNoLegislation
        /**
         * Sets the configuration to a specific configuration object.
         *
         * @param configuration the configuration object that will contain all the configuration info.
         */
        @NonNull
        @JvmStatic
        fun configure(configuration: LRAtsConfiguration?) {
            LRAtsMediationAdapter.configuration = configuration
        }

        /**
         * Sets the identifier used to get the envelope. Using `null` will unset the existing identifer.
         * @param identifier: LRIdentifierData
         */
        @JvmStatic
        fun setIdentifier(identifier: LRIdentifierData?) {
            LRAtsMediationAdapter.identifierData = identifier
        }

        /**
         * Returns whether users have consented under the "No Legislation" mode of the library.
         */
        @JvmStatic
        fun hasConsentForNoLegislation(): Boolean? {
            return hasConsentForNoLegislation
        }

        /**
         * Sets whether users have consented under the "No Legislation" mode of the library.
         * @param [hasConsentForNoLegislation] - Whether or not users have consented under no regulation.
         */
        @JvmStatic
        fun setHasConsentForNoLegislation(hasConsentForNoLegislation: Boolean?) {
            this.hasConsentForNoLegislation = hasConsentForNoLegislation
            // LRAtsManager.hasConsentForNoLegislation takes a non-null Boolean, so null is passed on as no consent.
            LRAtsManager.hasConsentForNoLegislation = hasConsentForNoLegislation ?: false
        }
    }

    /** Gets the version of your ATS adapter. */
    fun getAdapterVersion(): VersionInfo {
        val versionString = "2.6.1"
        // Any "-" suffix is dropped before splitting on dots, so "2.6.1" gives 2, 6, 1. Fewer than
        // three parts is caught below and gives 0.0.0.
        val splits = versionString.split("-")[0].split(Regex("\\."))
        return try {
            VersionInfo(
                splits[0].toInt(),
                splits[1].toInt(),
                splits[2].toInt()
            )
        } catch (exception: NumberFormatException) {
            LRLogger.error(
                this@LRAtsMediationAdapter,
                "Unexpected version format: $versionString. Returning 0.0.0 for version."
            )
            VersionInfo(0, 0, 0)
        } catch (exception: Exception) {
            LRLogger.error(this@LRAtsMediationAdapter, exception.localizedMessage)
            VersionInfo(0, 0, 0)
        }
    }

    /**
     * Both version getters report the adapter version.
     */
    @NonNull
    override fun getVersionInfo(): VersionInfo =
        getAdapterVersion()

    @NonNull
    override fun getSDKVersionInfo(): VersionInfo =
        getAdapterVersion()

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>
    ) {
        val unknownError = "Unable to initialize ats library. Unknown error occurred."

        // If configure was never called, configuration!! throws NullPointerException. That case is
        // reported through onInitializationFailed.
        try {
            LRAtsManager.initialize(
                configuration!!,
                InitializationCallback(initializationCompleteCallback)
            )
        } catch (e: NullPointerException) {
            LRLogger.error(
                this@LRAtsMediationAdapter,
                "You need to configure SDK in order to initialize it."
            )
            initializationCompleteCallback.onInitializationFailed(e.localizedMessage ?: unknownError)
        } catch (e: Exception) {
            LRLogger.error(
                this@LRAtsMediationAdapter,
                e.localizedMessage
            )
            initializationCompleteCallback.onInitializationFailed(e.localizedMessage ?: unknownError)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun collectSignals(data: RtbSignalData, signalCallbacks: SignalCallbacks) {
        // The static field is read once, so every check below sees the same identifier even if
        // setIdentifier runs meanwhile.
        val identifierData = identifierData
        if (identifierData == null) {
            // A missing identifier produces an empty success signal, not a failure.
            signalCallbacks.onSuccess("")
            LRLogger.error(
                this@LRAtsMediationAdapter,
                "LR ATS SDK Identifier data not set; using empty signal. To get signal, set an identifier."
            )
            return
        }
        val signalCallback = SignalEnvelopeCallback(signalCallbacks)
        // The lock on pendingRequests ensures only the first request for an equal identifier registers a new
        // list. Later requests for that identifier add their callback to the existing list.
        synchronized(LRAtsManager.pendingRequests) {
            LRAtsManager.pendingRequests.keys.find { key -> key == identifierData }
                ?.let { key: LRIdentifierData ->
                    LRAtsManager.pendingRequests[key]?.add(signalCallback)
                    LRLogger.info(LRAtsManager, "Fetching envelope already in progress.")
                    // This return leaves collectSignals and releases the lock, so no second fetch
                    // starts.
                    return
                }
            LRAtsManager.pendingRequests.put(
                identifierData,
                arrayListOf<LREnvelopeCallback>(signalCallback)
            )
        }
        // When the SDK is not READY, the request ends through completeRequests with an error instead of a fetch.
        if (LRAtsManager.sdkStatus != SdkStatus.READY) {
            LRLogger.error(
                LRAtsManager,
                "Unable to get the envelope for identifier. SDK is not initialized."
            )
            LRAtsManager.completeRequests(
                null,
                LRError("Unable to get the envelope for identifier. SDK is not initialized."),
                identifierData
            )
        } else {
            val validation = identifierData.isValid()
            if (!validation.isValid) {
                LRLogger.error(
                    LRAtsManager,
                    validation.error?.message
                )
                LRAtsManager.completeRequests(
                    null,
                    validation.error,
                    identifierData
                )
            } else {
                // The fetch runs on the main dispatcher, and its Job is kept in fetchJob.
                LRAtsManager.fetchJob = CoroutineScope(Dispatchers.Main).launch {
                    LRAtsManager.fetchEnvelope(identifier = identifierData)
                }
            }
        }
    }
}
