/*
 * Edits a published ad through a form: onCreate gives the base fragment the injected
 * AdEditPresenter, and after a submit the host activity, if it is an AdEditionView, opens the
 * visibility products of adId.
 */
package adedition

import adedit.form.AdEditPresenter
import android.os.Bundle
import calvovia.ui.AdEditionView
import app.formfields.MapFieldViewSelector
import app.formfields.OpenActivitiesManagerImpl
import com.fenlelia.motor.calvovia.R
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formui.base.adapter.FieldViewSelector
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.fragment.FormBuilderFragment
import org.koin.android.ext.android.inject

/**
 * The form that edits a published ad; once the changes are saved, the ad's visibility products
 * are offered.
 */
class AdDetailFragment : FormBuilderFragment() {

    /**
     * Must be set before the form is submitted, since reading it unset throws.
     */
    lateinit var adId: String

    private val editPresenter: AdEditPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = editPresenter
    }

    override fun onFormSubmited(result: Any, form: Form) {
        // The base handling runs first; a host that is not an AdEditionView opens nothing.
        super.onFormSubmited(result, form)
        (activity as? AdEditionView)?.openVisibilityProducts(adId)
    }

    /**
     * Layouts are looked up by field type, then by variant: for example, an IMAGES field marked
     * GRID gets the gallery layout.
     */
    override fun provideFieldViewSelector(savedInstanceState: Bundle?): FieldViewSelector =
        MapFieldViewSelector(
            mapOf(
                FieldType.IMAGES to mapOf("GRID" to R.layout.field_gallery),
                FieldType.TEXT to mapOf("MULTILINE" to com.fenlelia.forms.R.layout.field_input_multiline),
                FieldType.SWITCH to mapOf("HIDEPHONE" to R.layout.field_hide_phone_container),
            )
        )

    override fun provideOpenActivitiesManager(): OpenActivitiesManager = OpenActivitiesManagerImpl()
}
