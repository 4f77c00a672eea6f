/*
 * Runs an ad-insertion form on top of FormBuilderFragment, using the injected
 * CalvoViaFormPresenter as the base class's presenter. The base class drives the form and calls
 * back into this fragment on load, save, submit, failed submit and image upload. The fragment
 * answers with bottom-sheet or full-screen dialogs, a tinted snackbar, or by finishing the
 * activity. Tracker and price-update subscriptions are paired across onStart and onStop. A stored
 * preference chooses which layout the plate field gets.
 */
package calvovia.ui

import adedit.form.CalvoViaFormPresenter
import calvovia.drafts.impl.ProfessionalUserPublishException
import calvovia.drafts.impl.PublishResult
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import events.EventDispatcher
import app.filter.state.Action
import app.form.CalvoViaTracker
import app.form.AppraisalFormDeps
import app.presenter.ListPresenterContract
import app.ui.actions2.FullScreenErrorDialog
import coches.net.core.extensions.bindView
import app.ui.dialog.BottomSheetDialog
import app.ui.DialogHost
import theme.ThemeColors
import com.fenlelia.forms.FooterBehaviour
import com.fenlelia.motor.calvovia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formui.base.adapter.FieldViewSelector
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.fragment.FormBuilderFragment
import app.formfields.MapFieldViewSelector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CalvoViaFragment : FormBuilderFragment(), CalvoViaFormPresenter.FormView,
    ListPresenterContract.View2 {

    private val tracker: CalvoViaTracker by inject()
    internal val calvoViaPresenter: CalvoViaFormPresenter by inject()
    private val viewModel: AppraisalFormDeps by inject()
    private val injectedOpenActivitiesManager: OpenActivitiesManager by inject()
    val uiProvider: EventDispatcher by inject()
    /**
     * Reload and close buttons shown when the form fails to load; listeners are attached in
     * onViewCreated.
     */
    private val reloadFormButton: MaterialButton by bindView(R.id.form_not_loaded_positive_button)
    private val closeFormButton: MaterialButton by bindView(R.id.form_not_loaded_negative_button)
    private val eventBus: ListPresenterContract by inject()
    /**
     * Null until onViewCreated creates it, so render does nothing before the view exists.
     */
    private var floatingActionMessageDisplay: DialogHost? = null
    /**
     * Read from the "origin" argument and handed to the presenter as its appraisalId in onCreate.
     */
    private var origin: String? = null
    /**
     * Null only when the fragment has no arguments bundle; with a bundle but no key,
     * Bundle.getBoolean gives false.
     */
    private var publishAd: Boolean? = null
    /**
     * Written by a coroutine in onViewCreated and read in provideFieldViewSelector to pick the
     * plate layout.
     */
    private var hasCarPlate: Boolean = false

    /**
     * Shared by the dialogs' cancel and back handlers, so clearing the form is always tracked.
     */
    private fun clearForm() {
        presenter.clearForm()
        tracker.onFormCleared()
    }

    /**
     * Confirm and back both save the form, which ends in onFormSaved or onSaveFormFailed and so
     * finishes the activity; dismiss restarts the form; cancel clears it.
     */
    override fun showNoPictureWarningMessage() {
        val title = getString(R.string.ad_insertion_publish_without_pictures_dialog_title)
        val content = getString(R.string.ad_insertion_publish_without_pictures_dialog_description)
        val confirm = getString(R.string.ad_insertion_publish_without_pictures_dialog_cancel)
        val cancel = getString(R.string.ad_insertion_publish_without_pictures_dialog_ok)

        BottomSheetDialog().apply {
            setTitle(title)
            setDescription(content)
            onDismiss = { presenter.startForm() }
            onBack = { presenter.saveForm() }
            setConfirmText(confirm)
            onConfirm = { presenter.saveForm() }
            setCancelText(cancel)
            onCancel = { clearForm() }
        }.show(childFragmentManager, "no_picture_confirmation")
    }

    override fun render(message: Action) {
        // Safe call: messages sent before the DialogHost exists are dropped.
        floatingActionMessageDisplay?.show(message)
    }

    override fun showImagesPendingUpload() {
        val title =
            getString(R.string.ad_insertion_still_uploading_pictures_dialog_title)
        val content =
            getString(R.string.ad_insertion_still_uploading_pictures_dialog_description)
        val confirm =
            getString(R.string.ad_insertion_still_uploading_pictures_dialog_ok)
        val cancel =
            getString(R.string.ad_insertion_still_uploading_pictures_dialog_cancel)

        // Confirm submits again; cancel and back clear the form; dismiss saves it.
        BottomSheetDialog().apply {
            setTitle(title)
            setDescription(content)
            setConfirmText(confirm)
            onConfirm = { presenter.onSubmit() }
            setCancelText(cancel)
            onCancel = { clearForm() }
            onDismiss = { presenter.saveForm() }
            onBack = { clearForm() }
        }.show(childFragmentManager, "pictures_uploading_confirmation")
    }

    override fun initializeUIActionButtons(view: View) {
        super.initializeUIActionButtons(view)
        // The cast throws a ClassCastException if the button container's parent is not a
        // CoordinatorLayout.
        val layoutParams = formLayoutButtons.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = FooterBehaviour()
    }

    override fun onBackPressed() {
        // On the main form, back saves instead of navigating. Both save outcomes finish the
        // activity, so back leaves the screen either way.
        if (isMainFormView()) {
            presenter.saveForm()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        origin = arguments?.getString("origin")
        publishAd = arguments?.getBoolean("publishAd")
        // Must be set here, before the view callbacks that call presenter.
        presenter = calvoViaPresenter
        calvoViaPresenter.appraisalId = origin
    }

    override fun onFormLoaded() {
        super.onFormLoaded()
        tracker.onFormLoaded()
        // Auto-submits once the form is loaded when the caller passed publishAd = true.
        if (publishAd == true) { presenter.onSubmit() }
    }

    override fun onFormSaved() {
        super.onFormSaved()
        // A successful save always closes the screen.
        activity?.finish()
    }

    override fun onFormSubmited(draftPublished: Any, form: Form) {
        // Only PublishResult values are handled; any other result type is ignored, and no super
        // call is made.
        if (draftPublished is PublishResult) {
            when (draftPublished) {
                is PublishResult.Ok -> calvoViaPresenter.onPublishDraftOk(draftPublished.adId)
                is PublishResult.PendingPayment -> calvoViaPresenter.onPublishDraftPendingPayment(draftPublished.adId)
            }
        }
    }

    override fun onFormUnsubmitted(throwable: Throwable?) {
        super.onFormUnsubmitted(throwable)
        // A FieldsBadFilledException gets a snackbar, a ProfessionalUserPublishException a bottom
        // sheet, and any other error, null included, the full-screen retry dialog.
        if (throwable is FieldsBadFilledException) {
            val snackbar = Snackbar.make(actionButton, R.string.ad_insertion_fields_bad_filled, Snackbar.LENGTH_LONG)
            val onError = ThemeColors.resolveColor(com.fenlelia.motor.uikit.R.attr.uikit_color_onError, requireView())
            val snackbarBaseLayout = snackbar.view as ViewGroup
            // The snackbar's first child is cast to SnackbarContentLayout to reach its message
            // view and give the text the theme's onError colour.
            snackbarBaseLayout.getChildAt(0)
                .let { it as SnackbarContentLayout }.messageView.setTextColor(onError)
            val backgroundColor = ThemeColors.resolveColor(com.fenlelia.motor.uikit.R.attr.uikit_color_error, requireView())
            // The snackbar background is tinted with the theme's error colour to match the text.
            snackbarBaseLayout.setBackgroundTintList(
                ColorStateList.valueOf(backgroundColor)
            )
            snackbar.show()
        } else if (throwable is ProfessionalUserPublishException) {
            val title = getString(R.string.ad_insertion_error_professional_title)
            val content = getString(R.string.ad_insertion_error_professional_description)
            val confirm = getString(R.string.ad_insertion_error_professional_positive)
            val cancel = getString(R.string.ad_insertion_error_professional_negative)
            BottomSheetDialog().apply {
                setTitle(title)
                setDescription(content)
                setConfirmText(confirm)
                // Confirm closes the screen. No cancel handler is set, so cancel only shows its
                // text.
                onConfirm = { activity?.finish() }
                setCancelText(cancel)
            }.show(childFragmentManager, "tag:submitErrorDialog")
        } else {
            val title = getString(R.string.ad_insertion_submit_error_title)
            val content = getString(R.string.ad_insertion_submit_error_description)
            val confirm = getString(R.string.ad_insertion_submit_error_positive)
            val cancel = getString(R.string.ad_insertion_submit_error_negative)
            FullScreenErrorDialog().apply {
                this.title = title
                this.description = content
                this.confirm = confirm
                // Retry submits again; cancel clears the form; dismiss saves it, which then
                // finishes the activity.
                onConfirm = { presenter.onSubmit() }
                this.cancel = cancel
                onCancel = { clearForm() }
                onDismiss = { presenter.saveForm() }
            }.show(childFragmentManager, "tag:submitErrorDialog")
        }
    }

    override fun onImageUploaded(imageField: ImageField, imageContainer: ImageContainer) {
        super.onImageUploaded(imageField, imageContainer)
        // Matches the uploaded container to the field's image by local path. A missing match or a
        // blank URL means the upload has no remote URL yet, so the presenter is not told.
        val pictureUrl =
            imageField.images.find { it.localPath == imageContainer.localPath }?.urlPath
        if (!pictureUrl.isNullOrBlank()) {
            calvoViaPresenter.onPictureLoaded()
        }
    }

    override fun onSaveFormFailed(throwable: Throwable?) {
        super.onSaveFormFailed(throwable)
        // Failing to save still closes the screen, like a successful save.
        activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        // Attach and tracking start here and are undone in onStop, so each start/stop pair leaves
        // no subscription behind.
        eventBus.attach(this)
        tracker.onFormViewResumed(this)
        viewModel.subscribeToPriceUpdate()
    }

    override fun onStop() {
        super.onStop()
        eventBus.stop()
        tracker.onFormViewPaused()
        viewModel.clearPriceUpdateSubscription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created first so that render works for the rest of the view's life.
        floatingActionMessageDisplay = DialogHost(view)
        // hasCarPlate is true only when the stored "plateNumber" preference is not null or blank.
        // The coroutine is bound to the view lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { hasCarPlate = !calvoViaPresenter.loadPreferences()["plateNumber"].isNullOrBlank() }
        super.onViewCreated(view, savedInstanceState)
        // Enabled from the start and forwards to onBackPressed, so save-on-back also covers the
        // system back gesture.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@CalvoViaFragment.onBackPressed()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Retries loading through presenter.startForm.
        reloadFormButton.setOnClickListener { presenter.startForm() }
        closeFormButton.setOnClickListener { activity?.finish() }
    }

    override fun provideFieldViewSelector(savedInstanceState: Bundle?): FieldViewSelector {
        // The plate layout depends on the preference loaded in onViewCreated
        val layoutCarPlate = if (hasCarPlate) {
            R.layout.field_car_plate
        } else {
            R.layout.field_car_plate_switch
        }
        // Nested lookup: field type first, then the field's sub-type key such as "PRICE" or
        // "SHAREDATA", giving a layout resource.
        val fieldLayouts = mapOf(
            FieldType.IMAGES to mapOf(
                "GRID" to R.layout.field_gallery
            ),
            FieldType.NUMERIC to mapOf(
                "PRICE" to R.layout.field_price_recommendation
            ),
            FieldType.TEXT to mapOf(
                "MULTILINE" to com.fenlelia.forms.R.layout.field_input_multiline,
                "SHAREDATA" to layoutCarPlate
            ),
            FieldType.PICKER to mapOf(
                "SWITCH" to R.layout.field_share_container
            ),
            FieldType.SWITCH to mapOf(
                "HIDEPHONE" to R.layout.field_hide_phone_container
            ),
            FieldType.FIELDSET to mapOf(
                "COMMENTSLABEL" to R.layout.field_comment_recommendation
            )
        )
        return MapFieldViewSelector(fieldLayouts)
    }

    /**
     * Hands the base class the injected manager rather than building its own.
     */
    override fun provideOpenActivitiesManager(): OpenActivitiesManager = injectedOpenActivitiesManager

    /**
     * Empty body: calls from the base class to show an action button have no effect here.
     */
    override fun showActionButton(button: AppCompatButton?, label: String?) {}
}
