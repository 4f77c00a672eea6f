package adedit.form

import analytics.AnalyticsEvent
import appraisal.TalraDorAppraisal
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
import concurrency.ViewModelScopeFactory
import concurrency.cancelScope
import concurrency.launch
import disposal.CompositeDisposable
import events.EventDispatcher
import featureflags.PhoneValidationSMSFeatureFlag
import app.form.CommentForm
import images.AdIdentifiers
import app.users.ImagesRepository
import app.users.MediaSource
import app.routing.BackStackNavigator
import app.domain.models.PhoneValidationUseCase
import phonevalidation.ValidationPhoneResult
import preferences.UserPreferencesLoader
import calvovia.drafts.impl.PublishResult
import reactive.MainScheduler
import relays.EventRelay
import rxextensions.addTo
import rxextensions.subscribeBy
import schedulers.SubscribeScheduler
import scopes.CoroutineScope
import streams.EventStream
import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.CalvoViaModalViewed
import ad.analytics.CalvoViaPictureLoaded
import ad.analytics.CalvoViaPictureSelected
import tracking.ModalState
import ad.analytics.PriceSource

class CalvoViaFormPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<PublishResult>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    doSaveFormStatus: DoSaveFormStatus,
    val imagesRepository: ImagesRepository,
    val getTalraDorAppraisal: TalraDorAppraisal,
    val calvoViaNavigator: BackStackNavigator,
    val eventDispatcher: EventDispatcher,
    val loadUserPreferences: UserPreferencesLoader,
    val validationPhoneUseCase: PhoneValidationUseCase,
    val phoneValidationSMSFeatureFlag: PhoneValidationSMSFeatureFlag,
    observeOnScheduler: MainScheduler,
    subscribeScheduler: SubscribeScheduler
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
     * Set in setView only when the view also implements FormView, and cleared in stop.
     */
    var formView: FormView? = null
    var appraisalId: String? = null
    var recommendedPrice: Int? = null
    var recommendedComment: String? = null
    val disposables = CompositeDisposable()
    val formEventRelay = EventRelay<AnalyticsEvent>()
    val coroutineScope: CoroutineScope = ViewModelScopeFactory.createScope()

    /**
     * Ensures the missing-picture warning is shown at most once. After that, going on without
     * pictures proceeds.
     */
    var showNoPictureWarning = true

    interface FormView {
        fun showNoPictureWarningMessage()
        fun showImagesPendingUpload()
    }

    /**
     * The recommended price is parsed with toIntOrNull, so a value such as "12.500" stores null.
     * The view is told about the change first, and the value update itself is queued. An unknown
     * fieldId gives a null field.
     */
    override fun onFieldChanged(fieldId: String, value: String, source: PriceSource) {
        val field = form.fieldsMap[fieldId]
        when (source) {
            PriceSource.RECOMMENDED_PRICE -> recommendedPrice = value.toIntOrNull()
            PriceSource.RECOMMENDED_COMMENT -> recommendedComment = value
            else -> Unit
        }
        view.onFieldUpdated(fieldId)
        changeValueQueue.submit { updateFieldValue(field, value) }
    }

    /**
     * Emits the current form values on each tracker event, and drops a value equal to the previous
     * one.
     */
    override fun formEvents(): EventStream<Any> {
        return FormTracker.getEventsStream()
            .map<Any> { form.formValues }
            .distinctUntilChanged()
            .map<Any> { values -> values }
    }

    /**
     * Pending local images block progress first, even when remote images exist. With no images at
     * all, the warning shows once, and the next call proceeds.
     */
    override fun loadNextFormPage() {
        val formId = AdIdentifiers.of(form)
        val images = imagesRepository.mediaSourcesFor(formId)
            .mediaSources
            .value

        val thereAreRemoteImages = images.any { it is MediaSource.Remote }
        val thereAreLocalImages = images.any { it is MediaSource.Local }

        when {
            thereAreLocalImages -> {
                formView?.showImagesPendingUpload()
                eventDispatcher.dispatch(CalvoViaModalViewed(ModalState.IMAGES_PENDING_UPLOAD))
            }
            !thereAreRemoteImages && showNoPictureWarning -> {
                showNoPictureWarning = false
                formView?.showNoPictureWarningMessage()
                eventDispatcher.dispatch(CalvoViaModalViewed(ModalState.NO_PICTURE_WARNING))
            }
            else -> {
                proceedToNextPage()
            }
        }
    }

    /**
     * Public so the view can continue after the warning. cancelScope runs on the image
     * repository's context before the base presenter loads the next page.
     */
    fun proceedToNextPage() {
        cancelScope(imagesRepository.scope.coroutineContext)
        super.loadNextFormPage()
    }

    override fun setView(view: FormViewInterface?) {
        super.setView(view)
        // A view that does not implement FormView leaves formView null, so both modals are skipped
        // silently.
        formView = view as? FormView
    }

    override fun onNewImageSelection(imagePaths: List<String>) {
        imagePaths.forEach { path ->
            val identifiers = AdIdentifiers.of(form)
            val source = MediaSource.Local(path)

            imagesRepository.add(identifiers, source)
        }

        // Emitted once per selection, not once per image, and also for an empty list.
        formEventRelay.emit(CalvoViaPictureSelected)
    }

    override fun onSubmit() {
        // With the flag on, the validation result decides what happens. Success and any other
        // result submit. FieldNotFound opens the image field. PhoneNotValid writes the phone back
        // to its field and does not submit. A null appraisalId is passed as "".
        if (phoneValidationSMSFeatureFlag.featureFlagRunner.isEnabled(phoneValidationSMSFeatureFlag)) {
            coroutineScope.launch {
                val isValidPhone = validationPhoneUseCase.getValidationPhoneUseCase()
                    .invoke(currentForm().formValues, appraisalId.orEmpty())

                when (isValidPhone) {
                    is ValidationPhoneResult.Success -> {
                        callBaseOnSubmit()
                    }
                    is ValidationPhoneResult.FieldNotFound -> {
                        openImageField()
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
        // Clearing first stops repeated start calls from doubling the forwarding subscriptions.
        disposables.clear()
        formEventRelay.hide()
            .ofType(CalvoViaPictureLoaded::class.java)
            .subscribeBy(onNext = { eventDispatcher.dispatch(it) })
            .addTo(disposables)

        formEventRelay
            .ofType(CalvoViaPictureSelected::class.java)
            .subscribeBy(onNext = { eventDispatcher.dispatch(it) })
            .addTo(disposables)

        // The base start runs last, so forwarding is already in place.
        super.start()
    }

    override fun startForm(preFillValues: Map<String, String>?) {
        super.startForm(preFillValues)

        // A null map dispatches nothing. A map with only blank values still dispatches, with an
        // empty field list. hasAppraisal is true only for a non-empty appraisalId.
        val filledValues = preFillValues?.filterNot { it.value.isBlank() }?.keys
        filledValues?.apply {
            eventDispatcher.dispatch(
                CalvoViaFieldAutocompletedEvent(
                    fields = filledValues.toList(),
                    source = PriceSource.INSTANT_OFFER,
                    hasAppraisal = appraisalId.isNullOrEmpty().not(),
                )
            )
        }
    }

    override fun stop() {
        // Subscriptions and the view reference are dropped before the base stop.
        disposables.clear()
        formView = null
        super.stop()
    }

    suspend fun loadPreferences(): Map<String, String> {
        val preferencesLoadingResult = loadUserPreferences.load()
        return preferencesLoadingResult.preferences
    }

    override fun formValues(): Map<String, String> = form.formValues

    private fun callBaseOnSubmit() {
        super.onSubmit()
    }

    private fun currentForm(): Form {
        return form
    }

    /**
     * field may be null when the id is not in fieldsMap.
     */
    private fun updateFieldValue(field: Field<*>?, value: String) {
        doSetFieldValue.setFieldValue(form, field, value)
    }

    fun openImageField() {
        // This cast throws if the form has no "images" field or if that field is not an
        // ImageField.
        val field = form.fieldsMap["images"] as ImageField
        onOpenActivity(field)
    }
}
