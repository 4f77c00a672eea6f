/*
 * Hosts the alerts tab of the main screen. A TabLayout chooses between the alert list and a drafts
 * message, and a ComposeView draws the list from two view models. AlertsListViewModel supplies the
 * list state and one-off actions, and AlertCardMenuViewModel tracks which card's menu is open. The
 * list view model observes the fragment's lifecycle, so it reloads on every resume, and its
 * actions are collected only while the view is started. A frequency change goes through
 * AlertFrequencyDialog, whose fragment result triggers a reload.
 */
package app.alerts.ui

import alerts.Alert
import alerts.AlertFrequency
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import alertcard.AlertCardMenuUiState
import app.alerts.AlertsListViewModel
import app.alerts.AlertsMatchesAction
import app.alerts.AlertsMatchesState
import coches.net.R
import coches.net.savedsearches.views.AlertActivity
import coches.net.savedsearches.views.AlertCardMenuViewModel
import com.fenlelia.motor.account.user.UserActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The alerts section of the main screen: the user's alerts (saved searches), each with its
 * matches, and a card menu to change how often it notifies or to delete it. Tab 1 holds the
 * drafts.
 */
class AlertsFragment : Fragment() {

    /** The tabs while the view exists; tab 1 holds the drafts. */
    var tabs: TabLayout? = null
        /**
         * Set only inside this class; it is null before onCreateView and after onDestroyView.
         */
        private set

    val viewModel: AlertsListViewModel by viewModel()

    /**
     * Holds which card's menu is open; the screen compares its alertId with each card's id.
     */
    private val cardMenuViewModel: AlertCardMenuViewModel by viewModel()

    /**
     * Compose state, so a change from the tab listener recomposes the content below. Position 0
     * shows the alerts list, and any other position shows the drafts message.
     */
    private val selectedTab = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate so the view model receives onResume for the fragment's whole life and
        // reloads each time the fragment resumes.
        lifecycle.addObserver(viewModel)
        // Registered on the child manager, where the dialog is shown, with this fragment as owner.
        // Any result, whatever its bundle, reloads the list.
        childFragmentManager.setFragmentResultListener(AlertFrequencyDialog.RESULT_KEY, this) { _, _ -> viewModel.load() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_alerts, container, false).also { view ->
            tabs = view.findViewById<TabLayout>(R.id.alerts_tabs).apply {
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The tab position maps directly onto the content choice below.
                        selectedTab.intValue = tab.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                })
            }
            view.findViewById<ComposeView>(R.id.alerts_content).setContent {
                AppTheme {
                    val state by viewModel.state.collectAsState()
                    val menu by cardMenuViewModel.state.collectAsState()
                    // Read during composition, so a tab switch swaps the content without
                    // recreating the view.
                    if (selectedTab.intValue == 0) {
                        // Each menu action first closes the card menu, then passes the alert to
                        // the list view model.
                        AlertsScreen(
                            state = state,
                            menu = menu,
                            onAlertClicked = viewModel::onAlertClicked,
                            onMenuClicked = { cardMenuViewModel.open(it.id) },
                            onMenuDismissed = cardMenuViewModel::close,
                            onChangeFrequency = {
                                cardMenuViewModel.close()
                                viewModel.onChangeFrequencyClicked(it)
                            },
                            onDelete = {
                                cardMenuViewModel.close()
                                viewModel.deleteAlert(it.id)
                            },
                            onLogin = viewModel::onLoginClicked,
                            onRetry = viewModel::load,
                        )
                    } else {
                        Message(stringResource(R.string.alerts_no_drafts))
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting below STARTED and starts again when the view
                // is started. Actions sent in between wait in the buffered channel.
                viewModel.actionsFlow.collect { action -> onAction(action) }
            }
        }
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed TabLayout.
        tabs = null
        super.onDestroyView()
    }

    /**
     * Called only from the collector above, which runs while the view is started, so
     * requireContext has a context.
     */
    private fun onAction(action: AlertsMatchesAction) {
        val context = requireContext()
        when (action) {
            is AlertsMatchesAction.ShowAlertList -> startActivity(AlertActivity.newIntent(context, action.alert.id))
            is AlertsMatchesAction.ShowChangeAlertsFrequencyScreen ->
                if (childFragmentManager.findFragmentByTag(FREQUENCY_TAG) == null) {
                    // When a dialog with this tag is already in the child manager, the action is
                    // dropped instead of stacking a second dialog.
                    AlertFrequencyDialog.newInstance(action.alertId, action.alertFrequency).show(childFragmentManager, FREQUENCY_TAG)
                }
            is AlertsMatchesAction.ShowLoginModalScreen ->
                startActivity(UserActivity.newIntent(context, action.messageAlertsList, action.loginSuccess))
            AlertsMatchesAction.ShowSuccessMessageForDelete -> Toast.makeText(context, R.string.alerts_deleted, Toast.LENGTH_SHORT).show()
            AlertsMatchesAction.ShowErrorUpdateAlert -> Toast.makeText(context, R.string.alerts_update_error, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    private companion object {
        /**
         * Tag under which the frequency dialog is looked up before a new one is shown.
         */
        const val FREQUENCY_TAG = "modal:alert-frequency"
    }
}

/**
 * Picks the content from the list state: a spinner, a login prompt, an empty message, an error
 * with retry, or the list of alerts.
 */
@Composable
internal fun AlertsScreen(
    state: AlertsMatchesState,
    menu: AlertCardMenuUiState,
    onAlertClicked: (Alert) -> Unit,
    onMenuClicked: (Alert) -> Unit,
    onMenuDismissed: () -> Unit,
    onChangeFrequency: (Alert) -> Unit,
    onDelete: (Alert) -> Unit,
    onLogin: () -> Unit,
    onRetry: () -> Unit,
) {
    when (state) {
        AlertsMatchesState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        AlertsMatchesState.LoginScreen -> Message(stringResource(R.string.alerts_logged_out), stringResource(R.string.favorites_login), onLogin)
        AlertsMatchesState.EmptyScreen -> Message(stringResource(R.string.alerts_empty))
        AlertsMatchesState.ErrorScreen -> Message(stringResource(R.string.alerts_error), stringResource(R.string.alerts_retry), onRetry)
        is AlertsMatchesState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
            // Each row is keyed by its alert id, so ids must be unique, as LazyColumn requires.
            // Only the card whose id equals menu.alertId has its menu expanded, so at most one
            // menu is open at a time.
            items(state.result, key = { it.id }) { alert ->
                AlertCard(alert, menu.alertId == alert.id, onAlertClicked, onMenuClicked, onMenuDismissed, onChangeFrequency, onDelete)
                Divider()
            }
        }
    }
}

/**
 * Draws one alert row: clicking the row opens the alert, and the trailing button asks for its
 * menu. The frequency line reads daily only for AlertFrequency.DAILY; every other value shows
 * immediate.
 */
@Composable
private fun AlertCard(
    alert: Alert,
    menuOpen: Boolean,
    onAlertClicked: (Alert) -> Unit,
    onMenuClicked: (Alert) -> Unit,
    onMenuDismissed: () -> Unit,
    onChangeFrequency: (Alert) -> Unit,
    onDelete: (Alert) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable { onAlertClicked(alert) }.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column the width that the menu button leaves.
        Column(Modifier.weight(1f)) {
            Text(alert.name, style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary)
            Text(stringResource(R.string.home_alert_matches, alert.matchesCount), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            Text(
                stringResource(
                    if (alert.pushFrequencyType == AlertFrequency.DAILY) R.string.alert_change_frequency_daily
                    else R.string.alert_change_frequency_immediate,
                ),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
        // The Box anchors the dropdown to the button. Whether the menu is expanded is decided
        // outside this card, so a click only asks the menu view model to open it.
        Box {
            IconButton(onClick = { onMenuClicked(alert) }) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.alerts_menu))
            }
            DropdownMenu(expanded = menuOpen, onDismissRequest = onMenuDismissed) {
                DropdownMenuItem(onClick = { onChangeFrequency(alert) }) { Text(stringResource(R.string.alert_change_frequency_title)) }
                DropdownMenuItem(onClick = { onDelete(alert) }) { Text(stringResource(R.string.alerts_delete)) }
            }
        }
    }
}

/**
 * Draws centred text with an optional button; when action is null no button is drawn and onAction
 * is never used.
 */
@Composable
private fun Message(text: String, action: String? = null, onAction: () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, style = AppTheme.typography.body, color = AppTheme.colors.textBody)
        if (action != null) {
            Button(onClick = onAction, modifier = Modifier.padding(top = 16.dp)) { Text(action) }
        }
    }
}
