/*
 * The two appraisal form steps, each carrying the data its form shows.
 */
package appraisal

sealed class FormState {

    data class VehicleSpecsForm(val specs: VehicleSpecs) : FormState()

    data class UserDataForm(val data: UserData) : FormState()
}
