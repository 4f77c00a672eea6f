/*
 * Declares the Koin module for the recommendation, offer, rating and review types. Each singleOf
 * entry gives one shared instance per Koin container, and each factoryOf entry builds a fresh
 * instance on every lookup. In both cases Koin resolves constructor parameters from other
 * registered definitions.
 */
package app.di2

import app.trust.TrustFeedbackConfig
import app.trust.ui.RatingRepository
import checkout.OfferCheckoutViewModel
import com.fenlelia.motor.rating.feedback.RatingFeedbackViewModel
import feedback.client.FeedbackClientConfig
import offer.OfferApi
import offer.OfferRepository
import offers.OffersInteractor
import offers.OffersViewModel
import offersummary.OfferSummaryViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import recommendationsdata.RecommendationsRepository
import reviews.ReviewsViewModel

fun recommendationsModule() = module {
    singleOf(::RatingRepository)
    factoryOf(::FeedbackClientConfig)
    factoryOf(::TrustFeedbackConfig)
    singleOf(::OfferApi)
    factoryOf(::OfferRepository)
    factoryOf(::OffersInteractor)
    // The view models here are factories, so each injection site gets its own instance.
    factoryOf(::OffersViewModel)
    factoryOf(::OfferCheckoutViewModel)
    factoryOf(::OfferSummaryViewModel)
    singleOf(::RecommendationsRepository)
    factoryOf(::RatingFeedbackViewModel)
    factoryOf(::ReviewsViewModel)
}
