/*
 * Validates the plate and kilometre input and writes the inputs and any field errors into the view
 * model's flow. Only when both fields pass does it look the plate up through the car-spec data
 * source. During a lookup the state moves from Idle to Loading to Finished, while a failed check
 * leaves it Idle with PLATE_OR_KILOMETERS_VALIDATION.
 */
package app.detail.ui2

import ad.analytics.PageError
import app.filter.state.onSuccess as onCompleted
import app.filter.state.onError
import com.fenlelia.motor.calvovia.R
import kotlinx.coroutines.flow.update

internal suspend fun PlateNumberViewModel.sendPlateCoroutine(
    plate: String?,
    kilometers: String?
) {
    var validationErrors = ValidationErrorInfo()

    if (plate.isNullOrEmpty()) {
        validationErrors = validationErrors.copy(
            plateError = context.getString(R.string.error_validation_empty_plate)
        )
    } else {
        // Upper-casing first lets lower-case input match, and matches needs the whole string to
        // fit. For example, 1234BCD passes, while 1234ABC fails because A is outside the
        // three-letter class.
        val upPlate = plate.uppercase()
        // Current national format (0000BBB) or the older provincial format (M0000AB)
        val pattern =
            """(\d{4}[B-DF-HJ-NPR-TV-Z]{3}$)|((VI|AB|A|AL|AV|BA|PM|IB|B|BU|CC|CA|CS|CR|CO|C|CU|GE|GI|GR|GU|SS|H|HU|J|LE|L|LO|LR|LU|M|MA|MU|NA|OR|OU|O|P|GC|PO|SA|TF|S|SG|SE|SO|T|TE|TO|V|VA|BI|ZA|Z|CE|ML)\d{4}[A-PS-Z]{1,2}$)"""
                .toRegex()
        if (!pattern.matches(upPlate)) {
            validationErrors = validationErrors.copy(
                plateError = context.getString(R.string.error_validation_format_plate)
            )
        }
    }

    if (kilometers.isNullOrEmpty()) {
        validationErrors = validationErrors.copy(
            kilometersError = context.getString(R.string.error_validation_empty_kilometers)
        )
    } else {
        // Non-numeric text and values under 999 fail: 500 or 12a gives the format error, while 999
        // passes.
        val kilometersInt = kilometers.toIntOrNull()
        if (kilometersInt == null || kilometersInt < 999) {
            validationErrors = validationErrors.copy(
                kilometersError = context.getString(R.string.error_validation_format_kilometers)
            )
        }
    }

    // Stores the raw input and the errors before any lookup, so field errors reach the state right
    // away.
    mutableState.update { currentState ->
        currentState.copy(
            plate = plate,
            kilometers = kilometers,
            validationErrors = validationErrors,
            state = ActionState.Idle
        )
    }

    if (validationErrors.plateError.isNullOrEmpty() && validationErrors.kilometersError.isNullOrEmpty()) {
        // runCatching covers both the Loading write and the fetch. plate is non-null here because
        // a null or empty plate always sets plateError.
        val fetchResult = runCatching {
            mutableState.update { it.copy(state = ActionState.Loading) }
            carSpecByPlateUseCase.carSpecByPlateApiDataSource.fetch(plate!!.uppercase())
        }
        if (fetchResult.isSuccess) {
            val testDispatcher = fetchResult.getOrThrow()
            // The onCompleted block finishes with the plate kept, and the onError block finishes
            // with SERVICE_ERROR while leaving validationErrors as they were.
            testDispatcher.onCompleted {
                mutableState.update { currentState ->
                    currentState.copy(plate = plate, state = ActionState.Finished)
                }
            }
            testDispatcher.onError {
                mutableState.update { currentState ->
                    currentState.copy(error = PageError.SERVICE_ERROR, state = ActionState.Finished)
                }
            }
        } else {
            // A thrown fetch replaces all field errors with serviceError = true, and plate and
            // kilometers re-read the values written just above.
            mutableState.update { currentState ->
                currentState.copy(
                    plate = mutableState.value.plate,
                    kilometers = mutableState.value.kilometers,
                    validationErrors = ValidationErrorInfo(serviceError = true),
                    state = ActionState.Finished,
                    error = PageError.SERVICE_ERROR
                )
            }
        }
    } else {
        // Input such as 500 km with a valid plate lands here: the state stays Idle, and error
        // marks the validation failure.
        mutableState.update { currentState ->
            currentState.copy(
                plate = mutableState.value.plate,
                kilometers = mutableState.value.kilometers,
                validationErrors = validationErrors,
                state = ActionState.Idle,
                error = PageError.PLATE_OR_KILOMETERS_VALIDATION
            )
        }
    }
}
