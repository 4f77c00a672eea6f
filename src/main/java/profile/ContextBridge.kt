/*
 * render turns a Loaded state into an editable ProfileFormState. Until such a form exists, the
 * body shows a spinner and the top bar has no save action. Save hands the current form to
 * onSaveClicked, and the other callbacks go unchanged to the top bar and to ProfileScreen.
 */
package profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coches.net.R
import profilestate.UserProfileState

/**
 * The profile screen: a top bar with back and save, and the profile form once the user is loaded.
 * The form starts from each new state the view model gives.
 */
object ContextBridge {

    @Composable
    fun render(
        state: UserProfileState,
        scaffoldState: ScaffoldState,
        onBackPressed: () -> Unit,
        onSaveClicked: (ProfileFormState) -> Unit,
        onChangePictureClicked: () -> Unit,
        onChangePasswordClicked: () -> Unit,
        onLogoutClicked: () -> Unit,
    ) {
        // remember is keyed on state, so a new, non-equal state rebuilds the form from scratch and
        // drops any edits typed so far. An equal state keeps the form. Any state other than Loaded
        // gives null.
        val form = remember(state) {
            (state as? UserProfileState.Loaded)?.let { user ->
                ProfileFormState(user.email.value, user.name.value).apply {
                    // A null avatar becomes an empty string.
                    avatarUrl.value = user.avatar.orEmpty()
                    // Surname, phone and zip code (from location) get the same treatment, so no
                    // form field starts as null.
                    surname.value = user.surname.value.orEmpty()
                    phone.value = user.phone.value.orEmpty()
                    zipCode.value = user.location.value.orEmpty()
                }
            }
        }
        // The save button exists only when there is a form, so onSaveClicked never receives null.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.edit_user_detail_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBackPressed) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                    },
                    actions = {
                        if (form != null) TextButton(onClick = { onSaveClicked(form) }) { Text(stringResource(R.string.profile_save)) }
                    },
                )
            },
        ) { padding ->
            if (form == null) {
                // The spinner is centred in the area left inside the scaffold padding.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                // ProfileScreen edits the remembered form, which is the same object the save
                // action later passes on.
                ProfileScreen(
                    modifier = Modifier.padding(padding),
                    state = form,
                    onChangePictureClicked = onChangePictureClicked,
                    onChangePasswordClicked = onChangePasswordClicked,
                    onLogoutClicked = onLogoutClicked,
                )
            }
        }
    }
}
