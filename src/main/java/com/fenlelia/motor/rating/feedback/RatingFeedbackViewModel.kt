package com.fenlelia.motor.rating.feedback

import androidx.lifecycle.ViewModel
import deeplink.DeepLinkSource

/** The rating [ratingId] (the token of its feedback), opened from [source]. */
class RatingFeedbackViewModel(val ratingId: String, val source: DeepLinkSource) : ViewModel()
