// Stand-in for the Didomi consent SDK (not served): no notice is shown; setting up the UI counts as the user accepting every purpose, and listeners hear the notice hide.
package io.didomi.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val enabled = linkedSetOf<String>()
    private val disabled = linkedSetOf<String>()
    private var consentCollected = false

    val isInitialized: Boolean get() = parameters != null
    val isReady: Boolean get() = isInitialized
    private var parameters: DidomiInitializeParameters? = null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
    }

    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call()
    }

    fun onError(callback: DidomiCallable) = Unit

    fun isError(): Boolean = false

    fun addEventListener(listener: EventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: EventListener) {
        listeners -= listener
    }

    fun shouldConsentBeCollected(): Boolean = !consentCollected

    fun getUserStatus(): UserStatus = UserStatus(UserStatus.Purposes(UserStatus.Ids(enabled.toSet(), disabled.toSet())))

    /** Stands in for the consent notice: the user accepts every purpose and the notice hides. */
    fun setupUI(activity: FragmentActivity) {
        enabled += ALL_PURPOSES
        disabled.clear()
        consentCollected = true
        // The notice hides when the user answers it, after setupUI has returned.
        Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
    }

    /** Stands in for the preferences screen: it closes with the choices unchanged, after showPreferences has returned. */
    fun showPreferences(activity: FragmentActivity) {
        Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
    }

    fun interface DidomiCallable {
        fun call()
    }

    companion object {
        private val instance = Didomi()

        private val ALL_PURPOSES = listOf(
            "cookies", "select_basic_ads", "create_ads_profile", "select_personalized_ads", "create_content_profile",
            "select_personalized_content", "measure_ad_performance", "measure_content_performance", "market_research",
            "improve_products", "geolocation_data", "use_limited_data_to_select_content", "device_characteristics",
        )

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
