/*
 * Drives a paged form on screen, with the presenter calling back through the view interfaces. Each
 * loaded page clears the container, inflates one view per field (fieldset children inside their
 * set) and records the views by id, so later updates rebind only that field. onCreateView needs
 * presenter already set, and onViewCreated supplies the selector. onStart then starts the form,
 * redraws the kept page into a new container, or rebinds the existing views.
 */
package com.oblera.formui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import org.koin.androidx.scope.ScopeFragment
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formbuilder.views.FormImagesViewInterface
import com.oblera.formbuilder.views.FormViewInterface
import com.oblera.formui.R
import com.oblera.formui.adapter.DefaultFieldViewSelector
import com.oblera.formui.base.adapter.FieldViewSelector
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

/**
 * Shows a form page by page: one view per field, made by the FieldViewSelector, with the action
 * button going to the next page (and submitting after the last). Subclasses set presenter in
 * onCreate and may give their own selector and OpenActivitiesManager. What they inject comes from
 * the scope of their activity, so the form's presenter is the one its dialogs and trackers get.
 */
abstract class FormBuilderFragment : ScopeFragment(), FormViewInterface, FormImagesViewInterface {

    /**
     * Read in onCreateView, so a subclass must assign it before then.
     */
    lateinit var presenter: FormPresenter
    /**
     * Assigned in onCreateView from provideOpenActivitiesManager.
     */
    lateinit var openActivitiesManager: OpenActivitiesManager
    /**
     * Filled by initializeUIActionButtons, which throws if the layout lacks either view.
     */
    lateinit var formLayoutButtons: View
    lateinit var actionButton: AppCompatButton

    /**
     * Null until onViewCreated; while it is null, renderField draws nothing.
     */
    private var fieldViewSelector: FieldViewSelector? = null
    private var fieldsContainer: ViewGroup? = null
    private var pageTitle: TextView? = null
    private var loading: View? = null
    private var notLoaded: View? = null
    private var backButton: View? = null
    /**
     * Maps each field id to its view, including fieldset children. It is cleared and refilled on
     * every page, so onFieldUpdated only reaches fields that are on screen.
     */
    private val fieldViews = mutableMapOf<String, View>()
    /**
     * Kept across view recreation so that onStart can draw the same page again.
     */
    private var currentPage: FormPage? = null

    /** By default each field gets the library's own layout for its type. */
    open fun provideFieldViewSelector(savedInstanceState: Bundle?): FieldViewSelector = DefaultFieldViewSelector(emptyMap())

    /** By default no field opens another screen. */
    open fun provideOpenActivitiesManager(): OpenActivitiesManager = object : OpenActivitiesManager {
        override fun openActivity(fragment: Fragment, field: Field) {}

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, presenter: FormPresenter): Boolean = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A theme of 0 means no theme: a missing argument or a missing bundle both leave the
        // fragment's own inflater in use.
        val theme = arguments?.getInt(ARG_FORM_THEME, 0) ?: 0
        val themedInflater = if (theme != 0) inflater.cloneInContext(ContextThemeWrapper(activity, theme)) else inflater
        val root = themedInflater.inflate(R.layout.formbuilder_fragment, container, false)
        initializeUI(root)
        initializeUIActionButtons(root)
        presenter.setView(this)
        presenter.setImagesView(this)
        openActivitiesManager = provideOpenActivitiesManager()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView and before onStart, where the form is started, so the selector
        // is in place by then.
        fieldViewSelector = provideFieldViewSelector(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.setView(this)
        presenter.setImagesView(this)
        presenter.start()
        // With no form yet, the presenter is asked to build one from the argument values. The two
        // branches below cover a form that is already in hand.
        if (presenter.form == null) {
            presenter.startForm(fieldsValue())
        } else if (fieldsContainer?.childCount == 0 && currentPage != null) {
            // The view was made again: show the current page in the new container.
            currentPage?.let { onFormPageLoaded(it) }
        } else {
            // Back from a field's screen: the page is still shown, only its values may have moved.
            fieldViews.forEach { (id, view) -> presenter.form.fieldsMap[id]?.let { bind(it, view) } }
        }
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    open fun initializeUI(view: View) {
        fieldsContainer = view.findViewById(R.id.formbuilder_fields)
        pageTitle = view.findViewById(R.id.formbuilder_page_title)
        loading = view.findViewById(R.id.formbuilder_loading)
        notLoaded = view.findViewById(R.id.form_not_loaded)
        // Retry rebuilds the form from the start; the other button closes the whole activity.
        view.findViewById<View?>(R.id.form_not_loaded_positive_button)?.setOnClickListener { refreshForm() }
        view.findViewById<View?>(R.id.form_not_loaded_negative_button)?.setOnClickListener { activity?.finish() }
    }

    open fun initializeUIActionButtons(view: View) {
        formLayoutButtons = view.findViewById<View>(R.id.formbuilder_buttons)!!
        actionButton = view.findViewById<AppCompatButton>(R.id.formbuilder_action_button)!!
        // Goes through the static onPrimaryActionClick, which asks the presenter for the next
        // page.
        actionButton.setOnClickListener { onPrimaryActionClick(this, it) }
        backButton = view.findViewById(R.id.formbuilder_back_button)
        // The back button is optional in the layout; when present, it asks for the previous page.
        backButton?.setOnClickListener { presenter.loadPreviousFormPage() }
    }

    open fun showActionButton(button: AppCompatButton?, label: String?) {
        button ?: return
        // A null or empty label keeps the button's current text instead of blanking it.
        if (!label.isNullOrEmpty()) button.text = label
        button.visibility = View.VISIBLE
    }

    /** Loads the form again from the start, with the values given in the arguments. */
    fun refreshForm() {
        presenter.startForm(fieldsValue())
    }

    fun isMainFormView(): Boolean = presenter.isMainFormView

    open fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * If the key holds anything other than a map, or there are no arguments at all, the result is
     * an empty map.
     */
    private fun fieldsValue(): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        return (arguments?.getSerializable(ARG_FIELDS_VALUE) as? Map<String, String>).orEmpty()
    }

    /**
     * The error state hides the fields, while the loading state leaves them visible.
     */
    private fun showState(showLoading: Boolean, showNotLoaded: Boolean) {
        loading?.visibility = if (showLoading) View.VISIBLE else View.GONE
        notLoaded?.visibility = if (showNotLoaded) View.VISIBLE else View.GONE
        fieldsContainer?.visibility = if (showNotLoaded) View.GONE else View.VISIBLE
    }

    private fun renderField(field: Field, parent: ViewGroup) {
        val selector = fieldViewSelector ?: return
        // The view is inflated from the selector and bound before it is added, so it joins the
        // container with its state already set.
        val view = selector.createFieldView(parent, field)
        bind(field, view)
        fieldViews[field.id] = view
        parent.addView(view)
        if (field is FieldSet) {
            // Children go into the set's formbuilder_fieldset_fields container, or else into the
            // set's own view if that is a ViewGroup. With neither, the children are not drawn.
            val children = view.findViewById<ViewGroup?>(R.id.formbuilder_fieldset_fields) ?: view as? ViewGroup ?: return
            field.fields.forEach { renderField(it, children) }
        }
    }

    private fun bind(field: Field, view: View) {
        // A FieldView binds everything itself, with the presenter as its actions. Any other view
        // only gets the hidden and enabled state.
        if (view is FieldView) view.bindField(field, presenter) else BaseFieldHook.onBind(field, view)
    }

    /**
     * Without the argument, the id is empty.
     */
    override fun getFormIdentifier(): FormIdentifier = FormIdentifier(arguments?.getString(ARG_FORM_ID).orEmpty())

    override fun onLoadForm() = showState(showLoading = true, showNotLoaded = false)

    override fun onFormLoaded() = showState(showLoading = false, showNotLoaded = false)

    override fun onFormNotLoaded(throwable: Throwable?) = showState(showLoading = false, showNotLoaded = true)

    override fun onLoadFormPage() = showState(showLoading = true, showNotLoaded = false)

    override fun onFormPageLoaded(page: FormPage) {
        showState(showLoading = false, showNotLoaded = false)
        val container = fieldsContainer ?: return
        // Cleared before drawing because renderField adds to both the container and fieldViews.
        container.removeAllViews()
        fieldViews.clear()
        currentPage = page
        pageTitle?.text = page.label
        page.fields.forEach { renderField(it, container) }
        // The back button shows only when the page gives a back label.
        backButton?.visibility = if (page.backLabel != null) View.VISIBLE else View.GONE
        showActionButton(actionButton, page.nextLabel)
        // Focus goes to the page's current field when that field has a view on this page.
        fieldViews[page.currentField]?.requestFocus()
    }

    override fun onFormPageNotLoaded(throwable: Throwable?) = showState(showLoading = false, showNotLoaded = true)

    override fun onFieldUpdated(fieldId: String) {
        val root = view ?: return
        // Posted to the view's queue, and the field is read when the task runs, so the latest
        // state is shown. Fields with no view on this page are ignored, and so is a call made
        // while there is no view.
        root.post {
            val field = presenter.form?.fieldsMap?.get(fieldId) ?: return@post
            fieldViews[fieldId]?.let { bind(field, it) }
        }
    }

    override fun onOpenActivity(field: Field) {
        openActivitiesManager.openActivity(this, field)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results the manager does not claim go on to the default handling.
        if (!openActivitiesManager.onActivityResult(requestCode, resultCode, data, presenter)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSubmitForm() {
        // Only the loading view changes while submitting; success and failure both hide it.
        loading?.visibility = View.VISIBLE
    }

    override fun onFormSubmited(result: Any, form: Form) {
        loading?.visibility = View.GONE
    }

    override fun onFormUnsubmitted(throwable: Throwable?) {
        loading?.visibility = View.GONE
    }

    /**
     * Saving and clearing show nothing here.
     */
    override fun onSaveForm() = Unit

    override fun onFormSaved() = Unit

    override fun onSaveFormFailed(throwable: Throwable?) = Unit

    override fun onClearForm() = Unit

    override fun onFormCleared() = Unit

    override fun onFailedClearForm(throwable: Throwable?) = Unit

    override fun onCloseForm() {
        activity?.finish()
    }

    override fun onImageSelected(imageField: ImageField, imageContainer: ImageContainer) = Unit

    override fun onImageUploaded(imageField: ImageField, imageContainer: ImageContainer) = Unit

    companion object {
        /**
         * Argument keys, read in onCreateView, getFormIdentifier and fieldsValue.
         */
        const val ARG_FORM_ID = "formId"
        const val ARG_FORM_THEME = "formTheme"
        const val ARG_FIELDS_VALUE = "fieldsValue"

        /** Values the form starts with, on top of those stored. */
        @JvmStatic
        fun addFieldsValue(arguments: Bundle?, fieldsValue: HashMap<String, String>) {
            // Does nothing when arguments is null.
            arguments?.putSerializable(ARG_FIELDS_VALUE, fieldsValue)
        }

        @JvmStatic
        fun onPrimaryActionClick(fragment: FormBuilderFragment, view: View?) {
            // The presenter decides the next step; the clicked view plays no part.
            fragment.presenter.loadNextFormPage()
        }
    }
}
