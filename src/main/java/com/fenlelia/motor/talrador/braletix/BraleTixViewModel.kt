package com.fenlelia.motor.talrador.braletix

import android.content.Context
import androidx.lifecycle.ViewModel
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.TalraDorRepository
import com.fenlelia.motor.talrador.TalraDorService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import talrador.TalraDorInfo
import timber.log.Timber
import tracking.Tracker

/** The vehicle's data of the sell-to-dealer flow: plate, kilometres and version, checked before the plate is sent. */
class BraleTixViewModel(
    val context: Context,
    val talraDor: TalraDorInfo,
    val repository: TalraDorRepository,
    val tracker: Tracker,
    val scheduler: Scheduler,
    private val navigator: TalraDorService,
) : ViewModel() {

    val uiState = MutableStateFlow(BraleTixState())

    /** The kilometres a vehicle may have. */
    val validationRules = 999..Int.MAX_VALUE

    val disposables = CompositeDisposable()

    fun validatePlate(plate: String?) {
        val error = when {
            plate.isNullOrEmpty() -> context.getString(R.string.error_validation_empty_plate)
            !PLATE.matches(plate.uppercase()) -> context.getString(R.string.error_validation_format_plate)
            else -> null
        }
        uiState.update { it.copy(errors = (it.errors ?: BraleTixState.Errors()).copy(plateError = error)) }
    }

    fun validateKilometers(kilometers: String, rules: IntRange) {
        val error = when {
            kilometers.isEmpty() -> context.getString(R.string.error_validation_empty_kilometers)
            kilometers.toIntOrNull()?.let { it in rules } != true -> context.getString(R.string.error_validation_format_kilometers)
            else -> null
        }
        uiState.update { it.copy(errors = (it.errors ?: BraleTixState.Errors()).copy(kilometersError = error)) }
    }

    /** The plate is taken: the flow goes back to where it was opened. */
    fun onPlateSubmitted() {
        navigator.goBack()
    }

    fun onPlateSubmitError(error: Throwable) {
        Timber.e(error, "The plate could not be sent")
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        // Current national format (0000BBB) or the older provincial one (M0000AB)
        val PLATE = """(\d{4}[B-DF-HJ-NPR-TV-Z]{3}$)|([A-Z]{1,2}\d{4}[A-PS-Z]{1,2}$)""".toRegex()
    }
}

/** What the vehicle form holds; errors is null until the form is first checked. */
data class BraleTixState(
    val plate: String? = null,
    val kilometers: String? = null,
    val errors: Errors? = null,
    val versions: List<Version> = emptyList(),
    val selection: Selection = Selection(),
) {
    data class Errors(val plateError: String? = null, val kilometersError: String? = null)

    data class Version(val id: String, val name: String)

    data class Selection(val version: Version? = null)
}
