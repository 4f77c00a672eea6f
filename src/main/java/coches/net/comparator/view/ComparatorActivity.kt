/*
 * Displays a comparison table of ads in a list and, while the screen is at least started, collects
 * two view-model flows: notification events and the table state. A success fills an adapter with
 * the header and rows, and routes its callbacks to the view model, the ad detail screen, a message
 * dialog or a browser. Loading shows a loading composable, and an error finishes the activity. On
 * Android 13 and later a success also offers a dialog to turn notifications on, and a Requested
 * event asks for the notification permission.
 */
package coches.net.comparator.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import base.BaseActivity
import coches.net.R
import coches.net.databinding.ActivityComparatorBinding
import app.analytics.events.AdListTracker
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import coches.net.adDetail.views.AdDetailSingleActivity
import app.viewbinding.AppSettingsLauncher
import dialog.RetryDialog
import app.comparator.ui.ComparatorAdapter
import ui.navigation.AdRequestFactory
import tagged.TaggedValue
import model.ComparatorItems
import comparison.NotificationState
import comparison.OfferViewModel
import views.LoadingComposables

class ComparatorActivity : BaseActivity() {
    private lateinit var binding: ActivityComparatorBinding
    val viewModel: OfferViewModel by viewModel()
    private val service: AdListTracker by inject()
    private val imageLoader: AdRequestFactory by inject()
    /**
     * Registered as a field because the result API needs registration before the activity starts;
     * the callback receives whether the notification permission was granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        AppSettingsLauncher.openIfNotificationsRefusedForGood(this, granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComparatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutManager = LinearLayoutManager(this)
        binding.comparatorList.layoutManager = layoutManager
        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        lifecycleScope.launch {
            // Collection runs only while the activity is started and restarts on each return to
            // that state; the two inner launches run side by side because each collect suspends
            // until cancelled.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.notificationEvents.collect { action ->
                        when (action) {
                            NotificationState.Requested -> {
                                // The POST_NOTIFICATIONS runtime permission exists only from API
                                // 33, so older versions request nothing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    val permissionCheck = ContextCompat.checkSelfPermission(this@ComparatorActivity, Manifest.permission.POST_NOTIFICATIONS)
                                    // A permission not yet granted is requested through the system
                                    // prompt; the result callback opens settings when the prompt can
                                    // no longer be shown.
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        }
                    }
                }

                launch {
                    viewModel.state.collect { response ->
                        when (response) {
                            is TaggedValue.Success -> {
                                // The loading view is hidden on every success, with or without
                                // data.
                                binding.loadingView.visibility = View.GONE
                                // A null value keeps the current list, but it still hides loading
                                // and may still show the dialog.
                                response.value?.let { viewData ->
                                    val adapter = (binding.comparatorList.adapter as? ComparatorAdapter) ?: ComparatorAdapter(imageLoader)
                                    // The value must be ComparatorItems.Data; any other type
                                    // throws ClassCastException here.
                                    val content = viewData as ComparatorItems.Data
                                    adapter.headerItems = content.header
                                    adapter.itemRows = content.rows
                                    // The callbacks are reassigned on every success, and each one
                                    // closes over this activity and the view model.
                                    adapter.onAdRemoved = { adId -> viewModel.removeAd(adId) }
                                    adapter.onOpenDetail = { adId -> startActivity(AdDetailSingleActivity.newIntent(this@ComparatorActivity, adId)) }
                                    adapter.onOpenComments = { text -> AlertDialog.Builder(this@ComparatorActivity).setMessage(text).setPositiveButton(android.R.string.ok, null).show() }
                                    adapter.onOpenTerms = { terms -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(terms.url))) }
                                    // The header and rows are swapped out wholesale, so every row
                                    // is redrawn.
                                    adapter.notifyDataSetChanged()
                                    // The adapter is attached only the first time, when a new one
                                    // was created.
                                    if (binding.comparatorList.adapter != adapter) {
                                        binding.comparatorList.adapter = adapter
                                    }
                                }

                                // The tag check keeps each success emission from stacking another
                                // dialog, including one the fragment manager restored after
                                // recreation.
                                if (supportFragmentManager.findFragmentByTag("activate-push-modal") == null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        val areNotificationsEnabled = NotificationManagerCompat.from(this@ComparatorActivity).areNotificationsEnabled()
                                        if (!areNotificationsEnabled) {
                                            val title = getString(R.string.activate_push_comparator_title)
                                            val description = getString(R.string.activate_push_comparator_description)
                                            // Confirming calls requestNotifications on the view
                                            // model; the other action is an empty lambda.
                                            RetryDialog
                                                .create(
                                                    title,
                                                    description,
                                                    { viewModel.requestNotifications() },
                                                    {}
                                                )
                                                .show(supportFragmentManager, "activate-push-modal")
                                        }
                                    }
                                }
                            }

                            is TaggedValue.Loading -> binding.loadingView.setContent(LoadingComposables.loadingContent)
                            is TaggedValue.ErrorState -> finish()
                        }
                    }
                }
            }
        }
    }
}
