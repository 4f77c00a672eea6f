/*
 * Hosts the app's main screen: a bottom navigation bar built from DeepLinkRegistry.sections and a
 * content frame that shows one fragment per section. Navigation requests go to
 * navigationViewModel.openSection. handleDeepLink, refresh and navigateTo are the
 * DeepLinkNavigator callbacks that check the menu item, swap the fragment, open login and update
 * badges. Menu positions are created to match indices in sections, and handleDeepLink, navigateTo
 * and setBadgeVisible all depend on that match. currentSectionUri is saved with the instance state
 * so the same section reopens. On unmetered networks it starts an in-app update check and handles
 * the results of the update flows.
 */
package coches.net

import Co.NavigationListener
import D7.ContentCallback
import station.StationType
import deeplink.DeepLinkRegistry
import deeplink.DeepLinkRoute
import app.filter.ui2.ScreenActionLambda
import app.form.kit.NoteItem
import app.filter.state.NotificationCounts
import dialog.ConfirmationDialog
import S5.MainBinding
import app.navigation2.DeepLinks
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import adlist.ui.AdListFragment
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.mobilityServices.ui.map.MobilityMapFragment
import com.fenlelia.motor.uikit.R as UiKitR
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.home.HomeFragment
import app.alerts.ui.AlertsFragment
import appupdate.AppUpdateChecker
import app.purchases.DeepLinkNavigator
import app.purchases.NavigationViewModel
import favorites.FavoritesFragment
import app.unreadcounter.UnreadMessagesBadge
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import inbox.InboxFragment
import coches.net.welneBex.views.WelneBexFragment
import theme.ThemeColors

@Suppress("TooManyFunctions")
class PrincipalActivity : AppCompatActivity(), DeepLinkNavigator {

    /**
     * Kept as a Lazy rather than a delegate, so each use reads .value; the view model receives
     * this activity as its parameter.
     */
    internal val navigationViewModel: Lazy<NavigationViewModel> = inject {
        parametersOf(this)
    }

    private val appUpdateManager: AppUpdateChecker by inject { parametersOf(this) }

    private val remoteConfig: NoteItem by inject()

    private val unreadMessagesBadge: UnreadMessagesBadge by inject { parametersOf(this) }

    private lateinit var bottomNavigation: BottomNavigationView
    private val closeables = ArrayList<AutoCloseable>()
    /**
     * Set in onCreate from the launching uri, then replaced by handleDeepLink with the section's
     * root uri; onSaveInstanceState writes it under CURRENT_SECTION.
     */
    private lateinit var currentSectionUri: Uri
    private var sections = DeepLinkRegistry.sections

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both observers are added before openSection runs further down, so they are already
        // attached when the first section opens.
        lifecycle.addObserver(navigationViewModel.value)
        lifecycle.addObserver(unreadMessagesBadge)
        bottomNavigation = binding.bottomNavigation
        val localSections = sections

        sections = localSections
        bottomNavigation.run {
            // The menu is filled only when it is empty, so items already in the bar are not added
            // twice. Using i as the order gives each item the same position as its section in the
            // list.
            if (menu.size() <= 0) {
                localSections.forEachIndexed { i, section: DeepLinkRoute ->
                    if (section.menuId == R.id.nav_myads) {
                        val flag = remoteConfig
                        // When the flag is on, the title is written onto the route object itself,
                        // so any later reader of that section sees the changed title.
                        if (flag.featureFlagRunner.isEnabled(flag)) {
                            section.title = R.string.menu_my_ads_test
                        }
                    }
                    menu.add(0, section.menuId, i, section.title).setIcon(section.icon)
                }
            }
        }
        bottomNavigation.setOnItemSelectedListener(NavigationListener(this))

        // Precedence is the launching intent's uri, then the section saved before recreation, then
        // home. For example, a recreation whose intent has no data reopens the saved section.
        val deepLinkUri = intent.data
            ?: savedInstanceState?.getParcelable<Uri>("CURRENT_SECTION")
            ?: DeepLinks.homeUri
        currentSectionUri = deepLinkUri
        navigationViewModel.value.openSection(currentSectionUri)

        // Look for an app update only on unmetered connections
        val updateChecker = appUpdateManager
        val connectivityManager =
            updateChecker.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!connectivityManager.isActiveNetworkMetered) {
            val appUpdateInfo = updateChecker.appUpdateManager.appUpdateInfo
            // The listener passes both the task and its result to the checker; if the task fails,
            // nothing is called.
            appUpdateInfo.addOnSuccessListener { info -> updateChecker.onAppUpdateInfo(appUpdateInfo, info) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data: Uri? = intent.data
        intent.data = null
        // An intent without data falls back to home. The data is cleared on the received intent
        // once it has been read.
        navigationViewModel.value.openSection(data ?: DeepLinks.homeUri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable("CURRENT_SECTION", currentSectionUri)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every fragment in the manager gets the result, whether or not it started the request, so
        // each one has to ignore codes it does not own.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        val updateChecker = appUpdateManager
        // Request codes of the in-app update flows
        if (requestCode == 52360) {
            // On the first flow, both 0 (Activity.RESULT_CANCELED) and 1 go to onUpdateFlowFailed.
            // On the second flow only 1 shows the dialog below, and any other result does nothing.
            if (resultCode == 0 || resultCode == 1) {
                updateChecker.onUpdateFlowFailed()
            }
        } else if (requestCode == 52361 && resultCode == 1) {
            val context = updateChecker.context
            // The cast holds only while the checker's context is an AppCompatActivity; the dialog
            // is shown through that activity's fragment manager.
            val activity = context as AppCompatActivity
            val title = context.getString(R.string.in_app_update_failed_flexible_dialog_title)
            val description = context.getString(R.string.in_app_update_failed_flexible_dialog_description)
            val ok = context.getString(R.string.in_app_update_failed_flexible_dialog_ok)
            val cancel = context.getString(R.string.in_app_update_failed_flexible_dialog_cancel)
            val dialog = ConfirmationDialog()
            dialog.setTitleText(title)
            dialog.setDescriptionText(description)
            dialog.setPositiveText(ok)
            dialog.onConfirm = ScreenActionLambda(updateChecker, 7)
            dialog.setNegativeText(cancel)
            dialog.show(activity.supportFragmentManager, "failed_flexible_update_dialog")
        }
    }

    override fun onStop() {
        closeables.forEach(AutoCloseable::close)
        closeables.clear()

        super.onStop()
    }

    override fun onBackPressed() = when {
        // Back from any tab other than the first opens home instead of leaving. From the first tab
        // the default handling runs. Example: on Inbox, back shows home, and pressing back again
        // uses the default handling.
        bottomNavigation.selectedItemId != sections.first().menuId -> navigationViewModel.value.openSection(DeepLinks.homeUri)
        else -> super.onBackPressed()
    }

    override fun handleDeepLink(section: DeepLinkRoute, uri: Uri) {
        // Stores the section's root uri rather than the incoming one, so a restore after a deep
        // link such as modelDetailSearchUri reopens plain home.
        currentSectionUri = section.uri
        val index = bottomNavigation.menu.run {
            // Menu items were added in list order, so the section's index in sections is also its
            // menu position.
            sections.indexOfFirst { it.uri == section.uri }
        }
        bottomNavigation.menu.getItem(index).isChecked = true
        val fragment: Fragment = when (section) {
            // Only the model detail search uri is passed to home as extra:uri; any other home uri
            // gives a fragment without arguments.
            DeepLinkRoute.Home -> if (uri == DeepLinks.modelDetailSearchUri) {
                HomeFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("extra:uri", DeepLinks.modelDetailSearchUri)
                    }
                }
            } else {
                HomeFragment()
            }
            DeepLinkRoute.Favorites -> FavoritesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra:uri", uri)
                }
            }
            DeepLinkRoute.Search -> AdListFragment()
            DeepLinkRoute.MobilityServices -> {
                MobilityMapFragment.newInstance(
                    true,
                    StationType.FUEL_STATION,
                )
            }
            DeepLinkRoute.Inbox -> InboxFragment()
            DeepLinkRoute.Alerts -> AlertsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra:uri", uri)
                }
            }
            DeepLinkRoute.MyAds -> WelneBexFragment()
        }

        // Adds arg:origin to the existing arguments or creates a new bundle, so fragments that
        // already received extra:uri keep it.
        fragment.arguments = fragment.arguments?.apply {
            putParcelable("arg:origin", uri)
        } ?: Bundle().apply {
            putParcelable("arg:origin", uri)
        }
        fragment.arguments = fragment.arguments?.apply {
            putParcelable("arg:origin", uri)
        } ?: Bundle().apply {
            putParcelable("arg:origin", uri)
        }

        val containFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // If the frame already shows a fragment of the same class, the new instance is dropped and
        // the shown one keeps its state. A ContentCallback fragment receives the uri through
        // onPhotoUri instead. Otherwise the new fragment replaces the content.
        if (containFragment?.javaClass == fragment.javaClass) {
            if (containFragment is ContentCallback) {
                containFragment.onPhotoUri(uri)
            }
        } else {
            supportFragmentManager.commit {
                replace(R.id.content_frame, fragment)
            }
        }
    }

    override fun refresh() {
        // Opens UserActivity with the login splash message and login success message resources.
        startActivity(
            UserActivity.newIntent(
                this,
                R.string.default_login_splash_message,
                R.string.login_success,
            ),
        )
    }

    override fun navigateTo(notifications: NotificationCounts) {
        // Walks sections by index so each badge call targets the matching menu position; on every
        // update, each section not listed below has its badge hidden.
        sections.forEachIndexed { i, section: DeepLinkRoute ->
            when (section) {
                DeepLinkRoute.Inbox -> setBadgeVisible(menuIndex = i, visible = notifications.unreadMessages > 0)
                DeepLinkRoute.Alerts -> {
                    val pendingDrafts = notifications.draftsPending > 0
                    setBadgeVisible(i, pendingDrafts)
                    val containFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                    if (containFragment is AlertsFragment) {
                        // Tab 1 of the alerts fragment gets its own badge. That badge is only
                        // changed when the tab already has one, because none is created here.
                        val draftsTab = containFragment.tabs?.getTabAt(1)
                        if (pendingDrafts) {
                            if (draftsTab != null) {
                                val badge = draftsTab.badge
                                if (badge != null) {
                                    badge.setVisible(true)
                                    badge.setHorizontalOffset(-24)
                                    badge.setVerticalOffset(16)
                                    badge.setBackgroundColor(
                                        ThemeColors.resolveColor(UiKitR.attr.uikit_color_accent, bottomNavigation),
                                    )
                                }
                            }
                        } else {
                            if (draftsTab != null) {
                                draftsTab.badge?.setVisible(false)
                            }
                        }
                    }
                }

                // Favorites shows a badge when either unread alerts or inserted ads are above
                // zero.
                DeepLinkRoute.Favorites -> setBadgeVisible(i, notifications.unreadAlerts > 0 || notifications.adsInserted > 0)
                else -> setBadgeVisible(i, false)
            }
        }
    }

    fun setBadgeVisible(menuIndex: Int, visible: Boolean) {
        val menuItem = bottomNavigation.menu.getItem(menuIndex)
        if (visible) {
            // Showing creates the badge if needed and colours it with the theme accent resolved
            // against the bar.
            val badge = bottomNavigation.getOrCreateBadge(menuItem.itemId)
            val colorAccent = ThemeColors.resolveColor(UiKitR.attr.uikit_color_accent, bottomNavigation)
            badge.setBackgroundColor(colorAccent)
            badge.isVisible = true
        } else {
            // Hiding uses getBadge, so no badge is created just to be hidden; if there is no
            // badge, nothing happens.
            bottomNavigation.getBadge(menuItem.itemId)?.setVisible(false, false)
        }
    }
}
