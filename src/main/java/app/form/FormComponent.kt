/*
 * Groups the form's dependencies in one constructor. Only formPresenter and eventDispatcher are
 * kept as properties; the class body does not store the repositories, use cases, remote config
 * loader and cache, or the main scheduler.
 */
package app.form

import formid.ContactBook
import app.onboarding.RemoteConfigCache
import app.onboarding.RemoteConfigLoader
import app.pictures.GetBestRatedPicturesUseCase
import app.prediction.GetBestPredictionUseCase
import events.EventDispatcher
import app.users.ImagesRepository
import io.reactivex.rxjava3.core.Scheduler

class FormComponent(
    val formPresenter: CommentForm,
    imagesRepository: ImagesRepository,
    formIdRepository: ContactBook,
    getBestPrediction: GetBestPredictionUseCase,
    getBestRatedPicturesUseCase: GetBestRatedPicturesUseCase,
    getCalvoViaOnboardingState: RemoteConfigLoader,
    updateCalvoViaOnboardingState: RemoteConfigCache,
    val eventDispatcher: EventDispatcher,
    main: Scheduler
)
