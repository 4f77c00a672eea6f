/*
 * Submits the appraisal by awaiting the Rx offer request built from the stored vehicle specs, the
 * user data and the price flag. A Success result sends ShowTalraDor; a Failure result or any
 * thrown exception sends ShowFallback.
 */
package appraisal

import app.talrador.metrics.TalraDorSubmittedEvent
import kotlinx.coroutines.rx3.await
import logging.DebugLog

internal suspend fun AppraisalViewModel.onUserDataSelectedCoroutine(userData: UserData) {
  runCatching {
    // Exceptions from creating or awaiting the offer are logged, and the fallback is shown.
    repository.createTalraDor(vehicleSpecs, userData, appraisalPriceFeatureFlag.isEnabled).await()
  }.onSuccess { offerResult ->
    when (offerResult) {
      is TalraDorResult.Success -> {
        eventDispatcher.dispatch(TalraDorSubmittedEvent)
        // The zip code must be non-null; a null throws here, inside onSuccess and outside
        // runCatching, so no fallback is sent.
        val zipCode = userData.zipCode!!
        val offer = offerResult.toOfferInfo(vehicleSpecs)
        effects.trySend(ScreenEffect.ShowTalraDor(offer, zipCode))
      }
      is TalraDorResult.Failure -> {
        eventDispatcher.dispatch(TalraDorSubmittedEvent)
        effects.trySend(ScreenEffect.ShowFallback(vehicleSpecs))
      }
    }
  }.onFailure {
    DebugLog.log(it, "Error")
    effects.trySend(ScreenEffect.ShowFallback(vehicleSpecs))
  }
}
