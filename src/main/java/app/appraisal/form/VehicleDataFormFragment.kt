/*
 * Fragment that collects vehicle specs through the form builder. It picks its presenter by the
 * plate feature flag and assigns it in onCreate. onCreateView inflates the inline form layout
 * under the appraisal theme and attaches that presenter to this fragment, which is why the
 * assignment must come first. On submit, the form values are converted into a VehicleSpecs and
 * handed to the activity-scoped AppraisalViewModel.
 */
package app.appraisal.form

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appraisal.AppraisalViewModel
import appraisal.VehicleSpecs
import app.talrador.metrics.CarPlateFeatureFlag
import com.fenlelia.forms.R
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formui.base.adapter.FieldViewSelector
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.fragment.FormBuilderFragment
import app.formfields.MapFieldViewSelector
import app.formfields.OpenActivitiesManagerImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import com.fenlelia.motor.talrador.ui.SlideTransition

internal class VehicleDataFormFragment : FormBuilderFragment() {
  private val appraisalPlateFeatureToggle by inject<CarPlateFeatureFlag>()
  /**
   * Koin's inject is lazy, so the flag is read once, on first access in onCreate; a later change
   * to the flag does not swap the presenter for this fragment instance.
   */
  private val formBuilderPresenter by
    inject<FormBuilderPresenter<*>>(
      qualifier =
        if (appraisalPlateFeatureToggle.isEnabled()) {
          named("io_appraisal_v3_plate")
        } else {
          named("io_appraisal_v3")
        }
    )
  private val viewModel by activityViewModel<AppraisalViewModel>()

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = formBuilderPresenter
    enterTransition = SlideTransition(true)
    returnTransition = SlideTransition(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Use appraisal form styles instead of formbuilder styles
    val themedInflater = inflater.cloneInContext(
      ContextThemeWrapper(
        activity,
        com.fenlelia.motor.talrador.R.style.MotorFormTheme_Appraisal
      )
    )
    val root =
      themedInflater.inflate(
        R.layout.formbuilder_fragment_inline,
        container,
        false
      )
    initializeUI(root)
    initializeUIActionButtons(root)

    // Relies on presenter having been assigned in onCreate, which the fragment lifecycle runs
    // before onCreateView.
    presenter.setView(this)
    presenter.setImagesView(this)

    openActivitiesManager = OpenActivitiesManagerImpl()
    return root
  }

  override fun onFormSubmited(result: Any, form: Form) {
    super.onFormSubmited(result, form)
    // Mileage and price are parsed with toInt, so "120000" becomes 120000, while non-numeric or
    // out-of-Int-range text throws NumberFormatException. The plate is uppercased, for example
    // "ab12cd" becomes "AB12CD". The version takes the display text of the carVersion field, while
    // rawVersion keeps its stored value. The first call throws NoSuchElementException if no field
    // has that id.
    viewModel.onSpecsChanged(
      VehicleSpecs(
        plateNumber = (form.formValues["plateNumber"] as String?)?.uppercase(),
        condition = form.formValues["condition"] as String?,
        make = form.formValues["carMake"] as String?,
        model = form.formValues["carModel"] as String?,
        bodyStyle = form.formValues["carBodyStyle"] as String?,
        fuel = form.formValues["fuel"] as String?,
        registrationDate = form.formValues["registrationDate"] as String?,
          rawVersion = form.formValues["carVersion"] as String?,
          version = form.allFields.first { it.id == "carVersion" }.display,
          transmission = form.formValues["transmissionTypeId"] as String?,
          mileage = (form.formValues["mileage"] as String?)?.toInt(),
          price = (form.formValues["price"] as String?)?.toInt(),
          registrationYearFromPlate = form.formValues["plateRegistrationDate"] as String?,
          shareData = form.formValues["shareData"] as String?,
      )
    )
  }

  override fun provideFieldViewSelector(savedInstanceState: Bundle?): FieldViewSelector {
    // Only FIELDSET has an entry in this map, so it is the one field type given the decorated
    // inline layout here.
    val layout = mapOf(FieldType.FIELDSET to mapOf("" to R.layout.field_set_inline_decorated))
    return MapFieldViewSelector(layout)
  }

  override fun provideOpenActivitiesManager(): OpenActivitiesManager {
    // Returns a new instance on each call, separate from the one assigned in onCreateView.
    return OpenActivitiesManagerImpl()
  }
}
