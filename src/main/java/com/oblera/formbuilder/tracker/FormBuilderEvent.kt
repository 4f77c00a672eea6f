/*
 * Models the life cycle of a form as a closed set of event classes, each carrying the id of the
 * form it concerns plus the payload that step needs. Most steps come in groups: a request such as
 * OnImageUpload, a completion such as OnImageUploaded, and an error variant holding a Throwable.
 * Because the class is sealed, a `when` expression over FormBuilderEvent can be exhaustive, so
 * adding a subclass makes such expressions fail to compile until they handle it. Subclasses that
 * take a Form pass form.id to the superclass, so their formId always matches that form.
 */
package com.oblera.formbuilder.tracker

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.LocationMap

/**
 * Represents form life cycle
 *
 * @property formId id of the form the event belongs to
 */
sealed class FormBuilderEvent(val formId: String) {

    /* REMOTE EVENTS */

    class OnFormLoad(formId: String) : FormBuilderEvent(formId)

    /**
     * Carries the loaded Form, while OnFormLoad before it holds only the id.
     */
    class OnFormLoaded(formId: String, val form: Form) : FormBuilderEvent(formId)

    /**
     * The failure is exposed as `error` here, but some subclasses name it `throwable`, so handlers
     * must use the property name of each class.
     */
    class OnFormLoadError(formId: String, val error: Throwable) : FormBuilderEvent(formId)

    class OnPageLoad(formId: String) : FormBuilderEvent(formId)

    class OnPageLoaded(formId: String) : FormBuilderEvent(formId)

    class OnPageLoadError(formId: String, val error: Throwable) : FormBuilderEvent(formId)

    class OnLoadFirstPage(formId: String) : FormBuilderEvent(formId)

    class OnLoadFirstPageError(formId: String, val error: Throwable) : FormBuilderEvent(formId)

    class OnNextPage(formId: String) : FormBuilderEvent(formId)

    class OnPreviousPage(formId: String) : FormBuilderEvent(formId)

    /**
     * The Form travels with the submitted values so a handler can relate each string key and value
     * to it.
     */
    class OnSubmit(
        formId: String,
        val form: Form,
        val formValues: Map<String, String>,
    ) : FormBuilderEvent(formId)

    class OnSubmitted(
        formId: String,
        val form: Form,
        val formValues: Map<String, String>,
    ) : FormBuilderEvent(formId)

    /**
     * Unlike OnSubmit and OnSubmitted, no Form is carried, only the id and the values whose
     * submission failed.
     */
    class OnSubmitError(
        formId: String,
        val error: Throwable,
        val formValues: Map<String, String>
    ) : FormBuilderEvent(formId)

    class OnFieldSetValue(
        formId: String,
        val field: Field,
        val value: String,
    ) : FormBuilderEvent(formId)

    /**
     * Identifies the field by fieldId rather than by a Field, and the value is a LocationMap
     * instead of a string.
     */
    class OnMapFieldSetValue(
        formId: String,
        val fieldId: String,
        val value: LocationMap,
    ) : FormBuilderEvent(formId)

    class OnFieldReload(formId: String, val field: Field) : FormBuilderEvent(formId)

    class OnFieldRestore(
        formId: String,
        val field: Field,
        val value: String,
    ) : FormBuilderEvent(formId)

    /**
     * Takes a Form but keeps only its id through the superclass; the Form itself is not stored as
     * a property.
     */
    class OnFieldUpdateFromRules(form: Form, val field: Field) : FormBuilderEvent(form.id)

    class OnSetFieldValueError(
        form: Form,
        val field: Field,
        val throwable: Throwable,
    ) : FormBuilderEvent(form.id)

    class OnValidationError @JvmOverloads constructor(
        formId: String,
        val errors: Map<String, List<String>>,
        val cause: Throwable? = null,
    ) : FormBuilderEvent(formId)

    /* GALLERY EVENTS */

    class OnImageAdd(
        form: Form,
        val imageField: ImageField,
        val localPath: String,
    ) : FormBuilderEvent(form.id)

    /**
     * The completed add carries an ImageContainer in place of the localPath of OnImageAdd.
     */
    class OnImageAdded(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    /**
     * Keeps localPath, since a failed add yields no ImageContainer.
     */
    class OnImageAddError(
        form: Form,
        val imageField: ImageField,
        val localPath: String,
        val throwable: Throwable,
    ) : FormBuilderEvent(form.id)

    class OnImageUpload(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    class OnImageUploaded(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    /**
     * Upload, remove and move errors carry both the container involved and the error.
     */
    class OnImageUploadError(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val error: Throwable,
    ) : FormBuilderEvent(form.id)

    class OnImageRemove(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    class OnImageRemoved(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    class OnImageRemoveError(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val error: Throwable,
    ) : FormBuilderEvent(form.id)

    class OnImageMove(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    class OnImageMoved(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
    ) : FormBuilderEvent(form.id)

    class OnImageMoveError(
        form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val error: Throwable,
    ) : FormBuilderEvent(form.id)

    /* LOCAL EVENTS */

    class OnSave(formId: String) : FormBuilderEvent(formId)

    /**
     * Save and clear events hold only the form id, plus an error on failure.
     */
    class OnSaved(formId: String) : FormBuilderEvent(formId)

    class OnSaveError(formId: String, val error: Throwable) : FormBuilderEvent(formId)

    class OnClear(formId: String) : FormBuilderEvent(formId)

    class OnCleared(formId: String) : FormBuilderEvent(formId)

    class OnClearError(formId: String, val error: Throwable) : FormBuilderEvent(formId)

    /**
     * Unlike save and clear, closing has no completion or error counterpart.
     */
    class OnClose(formId: String) : FormBuilderEvent(formId)

    /* UI EVENTS */

    class OnOpenActivity(formId: String) : FormBuilderEvent(formId)

    /**
     * formId is the last constructor parameter here, whereas other subclasses take the id or Form
     * first, so positional calls must follow this order.
     */
    class OnTextFieldClicked(
        val fieldId: String,
        val isDisabled: Boolean,
        formId: String,
    ) : FormBuilderEvent(formId)
}
