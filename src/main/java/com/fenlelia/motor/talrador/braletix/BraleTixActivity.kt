/*
 * Builds the plate and kilometres screen in Compose from BraleTixViewModel.uiState. Typing writes
 * straight into the state flow, and the fields redraw from it, with any error text held in
 * state.errors shown under each field. The view model receives the offerInfo parcelable from the
 * intent. The zipCode extra stays in the activity and is handed, with the current plate, to the
 * continue action. Back and continue both go through helpers built with this activity rather than
 * through the view model.
 */
package com.fenlelia.motor.talrador.braletix

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.braletix.BraleTixComposables
import app.braletix.BraleTixModel
import app.filter.ui2.FilterActivityAction
import app.ui.callbacks.MultiActionHandler
import coches.net.R
import kotlinx.coroutines.flow.update
import motor.theme.AppTheme
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import talrador.TalraDorInfo

/**
 * The start of the sell-to-dealer flow, opened with the dealer's offer ("offerInfo") and the
 * user's zip code: the vehicle's plate and kilometres, checked and sent with the offer.
 */
class BraleTixActivity : ScopeActivity() {

    /**
     * Null when the intent has no offerInfo extra.
     */
    val viewModel: BraleTixViewModel by viewModel { parametersOf(intent.getParcelableExtra<TalraDorInfo>("offerInfo")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per onCreate and null when the extra is absent.
        val zipCode = intent.getStringExtra("zipCode")
        setContent {
            AppTheme {
                // Reading the state here recomposes the screen on every uiState change.
                val state by viewModel.uiState.collectAsState()
                Scaffold(topBar = {
                    TopAppBar(
                        title = { Text(stringResource(R.string.home_c2b_title)) },
                        navigationIcon = { IconButton(onClick = { FilterActivityAction(this@BraleTixActivity, 5).invoke() }, content = BraleTixComposables.backIconContent) },
                    )
                }) { padding ->
                    Column(Modifier.padding(padding).padding(16.dp)) {
                        // A null plate shows as empty text. isError is on only while a plate error
                        // is set, and errors starts as null, so the field looks plain until the
                        // plate is first checked.
                        OutlinedTextField(
                            state.plate.orEmpty(), { plate -> viewModel.uiState.update { it.copy(plate = plate) } },
                            placeholder = BraleTixComposables.plateHintContent, isError = state.errors?.plateError != null,
                        )
                        // The error text only appears once a validation has written a plateError.
                        state.errors?.plateError?.let { Text(it) }
                        OutlinedTextField(
                            state.kilometers.orEmpty(), { km -> viewModel.uiState.update { it.copy(kilometers = km) } },
                            placeholder = { Text(stringResource(R.string.kilometers)) }, isError = state.errors?.kilometersError != null,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        )
                        // Shown only after a kilometres check has set kilometersError.
                        state.errors?.kilometersError?.let { Text(it) }
                        // Only the zip code and the plate are passed on; the kilometres typed are
                        // not.
                        Button(onClick = { MultiActionHandler(this@BraleTixActivity, 5)(BraleTixModel(zipCode, state.plate)) }) {
                            Text(stringResource(R.string.social_login_continue))
                        }
                    }
                }
            }
        }
    }
}
