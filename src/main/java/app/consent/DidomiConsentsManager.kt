/*
 * Wraps the Didomi SDK as a ConsentsManager. initialize starts the SDK and records whether the
 * notice was hidden before any callback existed. getVendorConsent maps the user's enabled and
 * disabled purposes onto a vendor's categories. The two suspending UI flows wait for readiness,
 * show the notice or the preferences, and wait for the notice to hide. showConsentsNoticeIfNeeded
 * completes consentDeferred to release awaitReadyAndCheck, and showPreferences saves the toggled
 * purposes that getConsentIfPurposesChanged reads back.
 */
package app.consent

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import consent.ConsentAwareVendor
import consent.ConsentCategory
import consent.ConsentStatus
import consents.ConsentsManager
import logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import destinations.ConsentDestinations
import timber.log.Timber

class DidomiConsentsManager(
  val application: Application,
  private val log: Logger,
  private val noticeId: String?,
) : ConsentsManager {

  private val didomi = Didomi.getInstance()
  private val preferences = lazy {
    application.getSharedPreferences("consents_prefs", Context.MODE_PRIVATE)
  }
  /**
   * Completed once the notice flow finishes or is skipped; awaitReadyAndCheck suspends on it when
   * consent is to be collected.
   */
  private val consentDeferred = CompletableDeferred<Unit>()

  override fun initialize() {
    val didomiInitializeParameters = DidomiInitializeParameters(
      "YOUR_DIDOMI_API_KEY",
      null,
      null,
      null,
      false,
      noticeId = noticeId
    )
    didomi.initialize(application, didomiInitializeParameters)
    didomi.onError {
    }
    // Saves a hide-notice event that happens before setOnNoticeHidden supplies a callback, so that
    // callback can still run later; it removes itself after the first event.
    noticeListener = object : EventListener() {
      override fun hideNotice(event: HideNoticeEvent) {
        didomi.removeEventListener(this)
        noticePreferences.value.edit {
          putBoolean("hide_notice_called_on_init", true)
        }
      }
    }

    didomi.addEventListener(noticeListener)
  }

  /**
   * No purposes can be read before the SDK is ready, so the status is Unknown.
   */
  override fun getVendorConsent(vendor: ConsentAwareVendor): ConsentStatus {
    if (!didomi.isReady) {
      return ConsentStatus.Unknown
    }
    val purposes = didomi.getUserStatus().getPurposes().global
    val enabled = purposes.getEnabled().toPurposes()

    return when {
      // Allowed needs every category enabled, so a vendor with no categories is Allowed; one
      // disabled category is enough for Denied. Example: with cookies enabled and
      // measure_ad_performance disabled, a vendor needing both is Denied.
      vendor.consentCategories.all(enabled::contains) -> ConsentStatus.Allowed
      vendor.consentCategories.any(purposes.getDisabled().toPurposes()::contains) -> ConsentStatus.Denied
      // Neither allowed nor denied -> unknown
      else -> ConsentStatus.Unknown
    }
  }

  override fun getConsentIfPurposesChanged(vendor: ConsentAwareVendor): ConsentStatus? {
    log.info("Changed purposes since last check: ${lastPurposes.value}")
    // A status is returned only when a purpose saved by showPreferences is among the destination
    // categories; null means nothing relevant changed.
    return if (ConsentDestinations.consentCategories.containsAnyOf(lastPurposes.value.toPurposes())) {
      getVendorConsent(vendor)
    } else {
      null
    }
  }

  /**
   * Read once on first access; this value is not refreshed when showPreferences later writes a new
   * set.
   */
  private val lastPurposes = lazy {
    preferences.value.getStringSet("changed_purposes", emptySet())!!
  }

  private val noticePreferences = lazy {
    application.getSharedPreferences("consents_notice_prefs", Context.MODE_PRIVATE)
  }

  /**
   * Maps SDK purpose ids to categories, logging and dropping unknown ids; a non-String element
   * makes the cast throw.
   */
  private fun Collection<*>.toPurposes(): List<ConsentCategory> =
    mapNotNull {
      when (it as String) {
        "cookies" -> ConsentCategory.StoreAndOrAccessInformationOnADevice
        "select_basic_ads" -> ConsentCategory.SelectBasicAds
        "create_ads_profile" -> ConsentCategory.CreateAPersonalisedAdsProfile
        "select_personalized_ads" -> ConsentCategory.SelectPersonalisedAds
        "create_content_profile" -> ConsentCategory.CreateAPersonalisedContentProfile
        "select_personalized_content" -> ConsentCategory.SelectPersonalisedContent
        "measure_ad_performance" -> ConsentCategory.MeasureAdPerformance
        "measure_content_performance" -> ConsentCategory.MeasureContentPerformance
        "market_research" -> ConsentCategory.ApplyMarketResearchToGenerateAudienceInsights
        "improve_products" -> ConsentCategory.DevelopAndImproveProducts
        "geolocation_data" -> ConsentCategory.UsePreciseGeolocationData
        "use_limited_data_to_select_content" -> ConsentCategory.UseLimitedDataToSelectContent
        "device_characteristics" -> ConsentCategory.ActivelyScanDeviceCharacteristicsForIdentification
        else -> {
          Timber.tag("CaptainCrunch")
          Timber.w("Purposed unknown $it")
          null
        }
      }
    }

  /**
   * True when any element of others is in the receiver; an empty others gives false.
   */
  private fun Collection<ConsentCategory>.containsAnyOf(others: Collection<ConsentCategory>): Boolean =
    others.any(::contains)

  private var onNoticeHidden: () -> Unit = {}
  private var noticeListener: EventListener = EventListener()

  override fun setOnNoticeHidden(onNoticeHidden: () -> Unit) {
    // If the notice was hidden during init, the flag is cleared and the callback runs now;
    // otherwise the init listener is removed so it records nothing further.
    if (noticePreferences.value.getBoolean("hide_notice_called_on_init", false)) {
      noticePreferences.value.edit {
        putBoolean("hide_notice_called_on_init", false)
      }
      onNoticeHidden()
    } else {
      didomi.removeEventListener(noticeListener)
    }
    // Kept so that both UI flows pass it to awaitNoticeHidden.
    this.onNoticeHidden = onNoticeHidden
  }

  override suspend fun showConsentsNoticeIfNeeded(activity: Activity, timeoutMs: Long) {
    if (!didomi.isInitialized) {
      log.error(IllegalStateException("Didomi is not initialized: didomi.isInitialized=false"))
      return
    }
    try {
      // awaitReady also resumes on SDK error, so the isError check below is still needed.
      withTimeout(timeoutMs) {
        didomi.awaitReady()
      }
    } catch (e: TimeoutCancellationException) {
      // These early exits complete consentDeferred so that awaitReadyAndCheck callers stop
      // waiting.
      consentDeferred.complete(Unit)
      log.error(IllegalStateException("Timeout waiting for Didomi ($timeoutMs) ms"))
      return
    }
    if (didomi.isError()) {
      consentDeferred.complete(Unit)
      log.error(IllegalStateException("Something went wrong: didomi.isError=true"))
      return
    }
    if (!didomi.shouldConsentBeCollected()) {
      consentDeferred.complete(Unit)
      log.info("Ignoring consent notice because shouldConsentBeCollected=false")
      return
    }

    log.info("Showing consent notice...")

    // The activity must be a FragmentActivity, or the cast throws.
    didomi.setupUI(activity as FragmentActivity)

    didomi.awaitNoticeHidden(onNoticeHidden)

    log.info("Consent notice answered \u2714\ufe0f")
    consentDeferred.complete(Unit)
  }

  /**
   * Mirrors the checks in showConsentsNoticeIfNeeded and returns at once on error or when no
   * consent is needed; otherwise it waits for consentDeferred.
   */
  override suspend fun awaitReadyAndCheck() {
    didomi.awaitReady()
    if (didomi.isError()) return
    if (!didomi.shouldConsentBeCollected()) return
    consentDeferred.await()
  }

  override suspend fun showPreferences(
    activity: FragmentActivity,
  ): List<ConsentCategory> {
    if (!didomi.isInitialized) {
      log.error(IllegalStateException("Didomi is not initialized: didomi.isInitialized=false"))
      return emptyList()
    }

    didomi.awaitReady()

    if (didomi.isError()) {
      log.error(IllegalStateException("Something went wrong: didomi.isError=true"))
      return emptyList()
    }

    // Snapshot taken before the UI opens, to compare with the status after it closes.
    val beforeUpdate = didomi.getUserStatus().getPurposes().global.getEnabled()

    log.info("Showing consent notice...")

    didomi.showPreferences(activity)

    didomi.awaitNoticeHidden(onNoticeHidden)

    log.info("Consent notice answered \u2714\ufe0f")

    val afterUpdate = didomi.getUserStatus().getPurposes().global.getEnabled()

    // Purposes toggled in either direction: union minus intersection
    val changedPurposes = LinkedHashSet(beforeUpdate).apply {
      // Example: before {cookies, market_research}, after {market_research, geolocation_data}; the
      // union minus {market_research} gives {cookies, geolocation_data}.
      addAll(afterUpdate)
    }.minus(
      LinkedHashSet(beforeUpdate).apply {
        retainAll(afterUpdate.toSet())
      }
    )

    // Overwrites the previous set, so only the latest session's changes are kept.
    preferences.value.edit {
      putStringSet("changed_purposes", changedPurposes)
    }
    log.info("Changed purposes: $changedPurposes")

    return changedPurposes.toPurposes()
  }
}
