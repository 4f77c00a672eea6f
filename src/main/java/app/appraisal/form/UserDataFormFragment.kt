/*
 * Fragment that plugs a Koin-injected form presenter (qualifier "io_appraisal_user") into the
 * form-builder base class and sets slide transitions for entering and returning. On submit, it
 * reads the email, phone and zip code values into a UserData and passes it to the
 * AppraisalViewModel. That view model is scoped to the activity, so other fragments of the same
 * activity receive the result.
 */
package app.appraisal.form

import android.annotation.SuppressLint
import android.os.Bundle
import appraisal.AppraisalViewModel
import appraisal.UserData
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formui.fragment.FormBuilderFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import com.fenlelia.motor.talrador.ui.SlideTransition

internal class UserDataFormFragment : FormBuilderFragment() {
  private val formBuilderPresenter by
    inject<FormBuilderPresenter<*>>(qualifier = named("io_appraisal_user"))

  private val userDataViewModel by activityViewModel<AppraisalViewModel>()

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = formBuilderPresenter
    enterTransition = SlideTransition(true)
    returnTransition = SlideTransition(false)
  }

  override fun onFormSubmited(result: Any, form: Form) {
    super.onFormSubmited(result, form)
    // Each value is cast to a nullable String, so a missing key yields null, while a value of any
    // other type throws ClassCastException.
    userDataViewModel.onUserDataSelected(
      UserData(
        email = form.formValues["email"] as String?,
        phoneNumber = form.formValues["phone"] as String?,
        zipCode = form.formValues["zipcode"] as String?
      )
    )
  }
}
