/*
 * Holds only an analytics tracker and a messaging config, with no state or methods.
 */
package app.reservation

import androidx.lifecycle.ViewModel
import app.tracking2.AnalyticsTracker
import featureflags.MessagingConfig

class ReservationTrackingViewModel(
    val reservationTracker: AnalyticsTracker,
    val reservationNewFLowCardFeatureFlag: MessagingConfig,
) : ViewModel()
