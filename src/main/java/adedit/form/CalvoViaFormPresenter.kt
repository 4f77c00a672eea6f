/*
 * Drives the ad insertion form on top of the shared form presenter, whose result is a
 * PublishResult. Before moving to the next page it checks the images repository. It warns while
 * local pictures are still pending, and warns once when there are none. With the SMS feature flag
 * on, submission first checks the phone field on the main coroutine scope. Picture events pass
 * through formEventRelay and reach the event dispatcher only between start and stop, which
 * subscribe and clear them. Both publish outcomes start the next screen and then finish the
 * navigator's activity.
 */
package adedit.form

import tracking.AnalyticsEvent
import talrador.GetTalraDorAppraisalUseCase
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.tracker.FormTracker
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formbuilder.views.FormViewInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.EventDispatcher
import featureflags.PhoneValidationSMSFeatureFlag
import app.form.CommentForm
import app.users.AdIdentifierFactory
import app.users.ImagesRepository
import app.users.MediaSource
import app.routing.BackStackNavigator
import app.domain.models.PhoneValidationUseCase
import phonevalidation.ValidationPhoneResult
import preferences.UserPreferencesLoader
import calvovia.drafts.impl.PublishResult
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.CalvoViaModalViewed
import ad.analytics.CalvoViaPictureLoaded
import ad.analytics.CalvoViaPictureSelected
import ad.analytics.AdWarningType
import ad.analytics.FieldOrigin
import android.content.Intent
import com.fenlelia.motor.products.BuyExtraAdActivity
import com.fenlelia.motor.products.ConfirmationMessage
import com.fenlelia.motor.products.VisibilityProductsActivity

class CalvoViaFormPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<PublishResult>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    doSaveFormStatus: DoSaveFormStatus,
    val imagesRepository: ImagesRepository,
    val getTalraDorAppraisal: GetTalraDorAppraisalUseCase,
    val calvoViaNavigator: BackStackNavigator,
    val eventDispatcher: EventDispatcher,
    val loadUserPreferences: UserPreferencesLoader,
    val validationPhoneUseCase: PhoneValidationUseCase,
    val phoneValidationSMSFeatureFlag: PhoneValidationSMSFeatureFlag,
    observeOnScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : FormBuilderPresenter<PublishResult>(
    observeOnScheduler,
    subscribeScheduler,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    null,
    doSaveFormStatus
), CommentForm {

    /**
     * Set in setView only when the view also implements FormView; otherwise the warnings in
     * loadNextFormPage are skipped without effect.
     */
    var formView: FormView? = null
    var appraisalId: String? = null
    /**
     * Filled from onFieldChanged when the value comes from the recommended price; a value that
     * isn't a plain integer, such as "12.500", leaves it null.
     */
    var recommendedPrice: Int? = null
    var recommendedComment: String? = null
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so picture events emitted before start subscribes are
     * lost.
     */
    val formEventRelay = PublishSubject.create<AnalyticsEvent>()
    /**
     * MainScope runs on the main dispatcher with a supervisor job; onSubmit launches the phone
     * check here.
     */
    val coroutineScope: CoroutineScope = MainScope()

    /**
     * Turned off the first time the no-picture warning shows and never turned back on here, so
     * that warning shows at most once per presenter.
     */
    var showNoPictureWarning = true

    interface FormView {
        fun showNoPictureWarningMessage()
        fun showImagesPendingUpload()
    }

    override fun onFieldChanged(fieldId: String, value: String, source: FieldOrigin) {
        // An unknown id gives null, which is passed on unchanged to the queued write.
        val field = form.fieldsMap[fieldId]
        when (source) {
            FieldOrigin.RECOMMENDED_PRICE -> recommendedPrice = value.toIntOrNull()
            FieldOrigin.RECOMMENDED_COMMENT -> recommendedComment = value
            else -> Unit
        }
        // The view is told of the change before the value itself is written, since the write is
        // queued on changeValueQueue rather than done inline.
        view.onFieldUpdated(fieldId)
        changeValueQueue.submit { updateFieldValue(field, value) }
    }

    override fun formEvents(): Observable<Any> {
        return FormTracker.getEventsStream()
            .map<Any> { form.formValues }
            .distinctUntilChanged()
            .map<Any> { values -> values }
    }

    override fun loadNextFormPage() {
        val formId = AdIdentifierFactory.fromForm(form)
        val images = imagesRepository.observeImages(formId).value

        val thereAreRemoteImages = images.any { it is MediaSource.Remote }
        val thereAreLocalImages = images.any { it is MediaSource.Local }

        when {
            // Local sources take precedence: with one local and three remote images the
            // pending-upload modal shows and the page doesn't advance, on every call while any
            // local image remains.
            thereAreLocalImages -> {
                formView?.showImagesPendingUpload()
                eventDispatcher.dispatch(CalvoViaModalViewed(AdWarningType.IMAGES_PENDING_UPLOAD))
            }
            // With no images at all, the first call shows the no-picture modal and a second call
            // goes on to proceedToNextPage.
            !thereAreRemoteImages && showNoPictureWarning -> {
                showNoPictureWarning = false
                formView?.showNoPictureWarningMessage()
                eventDispatcher.dispatch(CalvoViaModalViewed(AdWarningType.NO_PICTURE_WARNING))
            }
            else -> {
                proceedToNextPage()
            }
        }
    }

    /**
     * Public so the view can continue after the warning. The image repository's pending work is
     * cancelled before the base presenter loads the next page.
     */
    fun proceedToNextPage() {
        // cancelChildren cancels the jobs running under the repository's scope but leaves the
        // scope's own job active, so the repository can still launch work afterwards.
        imagesRepository.scope.coroutineContext.cancelChildren()
        super.loadNextFormPage()
    }

    override fun setView(view: FormViewInterface?) {
        super.setView(view)
        formView = view as? FormView
    }

    override fun onNewImageSelection(imagePaths: List<String>) {
        imagePaths.forEach { path ->
            val identifiers = AdIdentifierFactory.fromForm(form)
            val source = MediaSource.Local(path)

            imagesRepository.add(identifiers, source)
        }

        // Emitted once per call, after all paths are added, whatever the number of paths, even
        // zero.
        formEventRelay.onNext(CalvoViaPictureSelected.INSTANCE)
    }

    override fun onSubmit() {
        // With the flag on, the validation result decides what happens. Success and any other
        // result submit, as does FieldNotFound. PhoneNotValid writes the phone back
        // to its field and does not submit. A null appraisalId is passed as "".
        if (phoneValidationSMSFeatureFlag.featureFlagRunner.isEnabled(phoneValidationSMSFeatureFlag)) {
            coroutineScope.launch {
                val isValidPhone = validatePhone(currentForm())

                when (isValidPhone) {
                    is ValidationPhoneResult.Success -> {
                        callBaseOnSubmit()
                    }
                    is ValidationPhoneResult.FieldNotFound -> {
                        callBaseOnSubmit()
                    }
                    is ValidationPhoneResult.PhoneNotValid -> {
                        updateFieldValue(isValidPhone.phoneField, isValidPhone.phoneNumber)
                    }
                    else -> {
                        callBaseOnSubmit()
                    }
                }
            }
        } else {
            super.onSubmit()
        }
    }

    override fun start() {
        // Clearing first keeps a second start from subscribing twice; clear disposes the
        // subscriptions but leaves the container usable.
        disposables.clear()
        // hide() keeps subscribers from casting back to the subject; both streams forward their
        // event type unchanged to the dispatcher.
        formEventRelay.hide()
            .ofType(CalvoViaPictureLoaded::class.java)
            .subscribeBy(onNext = { eventDispatcher.dispatch(it) })
            .addTo(disposables)

        formEventRelay
            .ofType(CalvoViaPictureSelected::class.java)
            .subscribeBy(onNext = { eventDispatcher.dispatch(it) })
            .addTo(disposables)

        super.start()
    }

    override fun startForm(preFillValues: Map<String, String>?) {
        super.startForm(preFillValues)

        // A null map dispatches nothing. A map with only blank values still dispatches, with an
        // empty field list. The appraisalId is not part of the event.
        val filledValues = preFillValues?.filterNot { it.value.isBlank() }?.keys
        filledValues?.apply {
            eventDispatcher.dispatch(
                CalvoViaFieldAutocompletedEvent(
                    fieldIds = filledValues.toList(),
                    origin = FieldOrigin.INSTANT_OFFER,
                )
            )
        }
    }

    override fun stop() {
        // Dropping formView stops warnings reaching a detached view, and clearing stops picture
        // events reaching the dispatcher until the next start.
        disposables.clear()
        formView = null
        super.stop()
    }

    suspend fun loadPreferences(): Map<String, String> {
        val preferencesLoadingResult = loadUserPreferences.load()
        return preferencesLoadingResult.preferences
    }

    /**
     * Satisfies CommentForm with the same map the base form holds.
     */
    override fun formValues(): Map<String, String> = form.formValues

    private fun callBaseOnSubmit() {
        // Goes straight to the base submission, skipping the phone check in this class's onSubmit.
        super.onSubmit()
    }

    private fun currentForm(): Form {
        return form
    }

    private fun updateFieldValue(field: Field?, value: String) {
        // Writes straight through doSetFieldValue against the current form, unlike onFieldChanged,
        // which queues the write.
        doSetFieldValue.setFieldValue(form, field, value)
    }

    /**
     * The ad is live: the visibility products are offered on top of the app, with the insertion
     * confirmation, and the form closes.
     */
    fun onPublishDraftOk(adId: String) {
        val activity = calvoViaNavigator.activity
        calvoViaNavigator.startWithBackStack(
            VisibilityProductsActivity.IntentBuilder.createIntent(
                activity, adId, ConfirmationMessage.InsertionConfirmation, fromCalvoVia = true
            )
        )
        // The activity read before navigation is the one finished, after the products screen has
        // been started from it.
        activity.finish()
    }

    /**
     * The user has no free ad left: the ad waits for an extra ad to be bought, and the form closes.
     */
    fun onPublishDraftPendingPayment(adId: String) {
        val activity = calvoViaNavigator.activity
        // The ad id travels as the "adId" extra on an explicit intent for BuyExtraAdActivity.
        calvoViaNavigator.startWithBackStack(Intent(activity, BuyExtraAdActivity::class.java).putExtra("adId", adId))
        activity.finish()
    }

    /** A picture finished uploading. */
    fun onPictureLoaded() {
        // Forwarded to the dispatcher only while start's subscription is active.
        formEventRelay.onNext(CalvoViaPictureLoaded.INSTANCE)
    }

    /**
     * Checks the form's phone: no phone field, a phone already verified, or one still to verify.
     */
    private suspend fun validatePhone(form: Form): ValidationPhoneResult {
        // The phone is looked up under the "phone" key; PhoneNotValid carries both the field and
        // its current value, which onSubmit writes back.
        val phoneField = form.fieldsMap["phone"] ?: return ValidationPhoneResult.FieldNotFound
        return if (validationPhoneUseCase.isPhoneVerified(phoneField.value)) {
            ValidationPhoneResult.Success
        } else {
            ValidationPhoneResult.PhoneNotValid(phoneField, phoneField.value)
        }
    }

    fun openImageField() {
        // The form must hold an ImageField under "images"; the cast throws for a missing or
        // differently typed field.
        val field = form.fieldsMap["images"] as ImageField
        onOpenActivity(field)
    }
}
