/*
 * Immutable snapshot of the plate-entry step, replaced by copy inside PlateNumberViewModel's flow.
 * The state field tracks the lookup through Idle, Loading and Finished, while error and
 * validationErrors carry its failures.
 */
package app.detail.ui2

import ad.analytics.PageError
import app.account.compose.FilterValue
import app.motorbike.ads.ModelPlateResponse
import app.motorbike.ads.Vehicle

public data class PlateNumberState(
    val plate: String?,
    val kilometers: String?,
    val priceRecommended: Int,
    val vehicleState: PlateDetails<FilterValue>,
    val validationErrors: ValidationErrorInfo,
    val showConsents: Boolean,
    val checkedConsents: Boolean,
    val plateResponse: ModelPlateResponse,
    val vehicleSelected: Vehicle?,
    val fromGTA: Boolean,
    val error: PageError?,
    val state: ActionState
)
