/*
 * Shows one news article in a Compose screen and handles the view model's push-notification
 * actions. onCreate picks the title, falling back to a string resource when the extra is null or
 * blank, and builds webUrl with an nc=1 query parameter. It then collects newsViewedEventsFlow
 * only while the activity is at least STARTED, and sets content fed by countStateFlow. onStart
 * dispatches a NewsViewedEvent each time the screen comes to the foreground. Results of the
 * notification permission request go to PermissionResultCallback.
 */
package com.fenlelia.motor.news.ui

import actions.CancelCallback
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlelia.motor.news.R
import dialog.RetryDialog
import kotlinx.coroutines.launch
import listeners.ConfirmCallback
import newsfeed.PermissionResultCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import motor.theme.AppTheme
import tracking.NewsViewedEvent
import util.optionalStringExtra

class NewsDetailActivity : AppCompatActivity() {

    private val title: String? by optionalStringExtra("extra:title")
    private val url: String? by optionalStringExtra("extra:url")
    private val tag: String? by optionalStringExtra("extra:tag")
    internal val viewModel by viewModel<NewsListViewModel>()

    /**
     * Holds the article URL with the nc=1 parameter once onCreate has run; it is empty before
     * that.
     */
    var webUrl = ""

    /**
     * Registered in a field initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newTitle = if (title.isNullOrBlank()) {
            getString(R.string.news_activity_title)
        } else {
            title
        }
        // A missing url becomes the text "null" here, so webUrl itself is never null.
        webUrl = url.toString()
        // Uses "&" when the URL already has a query and "?" otherwise: "/a" becomes "/a?nc=1" and
        // "/a?p=2" becomes "/a?p=2&nc=1".
        if (!webUrl.contains("?nc=1")) {
            webUrl = webUrl + (if (webUrl.contains("?")) "&nc=1" else "?nc=1")
        }
        lifecycleScope.launch {
            // Collection stops at onStop and restarts at onStart, so actions are not handled while
            // the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.newsViewedEventsFlow.collect {
                    when (it) {
                        is NewsViewedAction.ShowPushPrompt -> {
                            // The tag lookup keeps a repeated ShowPushPrompt from stacking a
                            // second dialog while one is still attached to the fragment manager.
                            if (supportFragmentManager.findFragmentByTag("activate-push-modal") == null) {
                                // The prompt appears only on API 33 and above, and only when
                                // notifications are currently disabled for the app.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                    !NotificationManagerCompat.from(this@NewsDetailActivity)
                                        .areNotificationsEnabled()
                                ) {
                                    RetryDialog.newInstance(
                                        getString(R.string.activate_push_news_title),
                                        getString(R.string.activate_push_news_description),
                                        ConfirmCallback(this@NewsDetailActivity, 4),
                                        CancelCallback(this@NewsDetailActivity, 4)
                                    ).show(
                                        supportFragmentManager,
                                        "activate-push-modal"
                                    )
                                }
                            }
                        }
                        NewsViewedAction.RequestPermission -> {
                            // POST_NOTIFICATIONS is a runtime permission only from API 33, so
                            // nothing is requested on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val permissionGranted = ContextCompat.checkSelfPermission(
                                    this@NewsDetailActivity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                                // A permission not yet granted is requested through the system
                                // prompt; the result callback opens settings when the prompt can
                                // no longer be shown.
                                if (!permissionGranted) {
                                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        }
                    }
                }
            }
        }
        setContent {
            // collectAsState recomposes the screen whenever countStateFlow emits a new value.
            val uiState = viewModel.countStateFlow.collectAsState()
            AppTheme {
                JetpackComposeScroll(
                    newTitle,
                    this@NewsDetailActivity,
                    uiState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The last path segment of the URL identifies the article, with "" when the URL has no
        // path; the tag falls back to "" as well.
        viewModel.eventDispatcher.dispatch(
            NewsViewedEvent(
                Uri.parse(url).lastPathSegment ?: "",
                title,
                tag ?: ""
            )
        )
    }
}
