/*
 * A Compose screen for entering a number plate and kilometres, driven by the view model's state.
 * Edits write a copy of the current state back through updateState. Confirming sends both values
 * in a coroutine. Back, cancel, skip and advance all close the activity.
 */
package com.fenlelia.motor.calvovia.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.detail.ui2.PlateNumberScreen
import app.detail.ui2.PlateNumberViewModel
import app.detail.ui2.sendPlateCoroutine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The number-plate form of the sell flow: the plate and kilometres, looked up on the backend. */
class PlateNumberActivity : AppCompatActivity() {

    /**
     * Supplied by Koin's view model delegate, so the state outlives configuration changes of the
     * activity.
     */
    private val viewModel: PlateNumberViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Recomposes on every emission of the state flow. The validation errors and the
            // consents flag below are read from this snapshot.
            val state by viewModel.uiState.collectAsState()
            // Plate and kilometre edits copy viewModel.uiState.value rather than the captured
            // state, so one edit doesn't undo another. The send runs in lifecycleScope and is
            // cancelled if the activity is destroyed.
            PlateNumberScreen(
                state = state,
                uiState = null,
                navController = rememberNavController(),
                onConfirm = { plate, kilometers -> lifecycleScope.launch { viewModel.sendPlateCoroutine(plate, kilometers) } },
                onBackPressed = ::finish,
                onCancel = { finish() },
                onSkip = { finish() },
                sendPlate = { viewModel.updateState(viewModel.uiState.value.copy(plate = it)) },
                sendKilometer = { viewModel.updateState(viewModel.uiState.value.copy(kilometers = it)) },
                validationErrors = state.validationErrors,
                showConsents = state.showConsents,
                onAdvance = ::finish,
                onChange = null,
            )
        }
    }
}
