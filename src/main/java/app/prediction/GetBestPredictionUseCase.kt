package app.prediction

/** The best vehicle prediction recognition made from the ad's pictures. */
class GetBestPredictionUseCase
