/*
 * Extends the shared form presenter to edit an ad whose submission yields an AdEditedDTO. It adds
 * a suspend call that returns the user's stored preferences as a string map. It also hands each
 * selected image path to the images repository as local media. Images are keyed by identifiers
 * derived from the form currently loaded, so the form must be loaded before a selection arrives.
 */
package adedit.form

import com.fenlelia.motor.calvovia.ads.AdEditedDTO
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import app.users.AdIdentifierFactory
import app.users.ImagesRepository
import app.users.MediaSource
import preferences.UserPreferencesLoader
import io.reactivex.rxjava3.core.Scheduler

class AdEditPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<AdEditedDTO>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    val imagesRepository: ImagesRepository,
    val loadUserPreferences: UserPreferencesLoader,
    observeOnScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : FormBuilderPresenter<AdEditedDTO>(
    observeOnScheduler,
    subscribeScheduler,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    null,
    null
) {
    val formValues: Map<String, String> get() = form.formValues

    suspend fun loadPreferences(): Map<String, String> {
        val preferencesLoadingResult = loadUserPreferences.load()
        return preferencesLoadingResult.preferences
    }

    override fun onNewImageSelection(imagePaths: List<String>) {
        // One add per path, each with identifiers taken from the form at that moment; an empty
        // list adds nothing.
        imagePaths.forEach { path ->
            val identifiers = AdIdentifierFactory.fromForm(form)
            val source = MediaSource.Local(path)

            imagesRepository.add(identifiers, source)
        }
    }
}
