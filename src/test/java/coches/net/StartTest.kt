/*
 * Covers the app's start: the splash and its advertising campaign, the principal screen's bottom
 * sections, an offered update on wifi, and deep and web links opening their screens. Most tests
 * start from the default stub data. One copies that data to a temporary folder and replaces the
 * splash campaigns so that none is running. Waits use follow for a fixed span, or waitFor and
 * awaitNode for a condition.
 */
package coches.net

import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import app.navigation2.DeepLinks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import deeplink.DeepLinkRegistry
import favorites.FavoritesFragment
import app.home.HomeFragment
import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.splashadvertising.views.SplashAdvertisingActivity
import harness.AppHarness
import harness.awaitNode
import harness.has
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class StartTest {

    @Test
    fun startsOnPrincipalActivityWithItsSections() = AppHarness().use { app ->
        app.launch()
        app.follow(6000)
        assertTrue(app.current is PrincipalActivity)
        val principal = app.current as PrincipalActivity
        val menu = principal.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // The bottom menu's items must match DeepLinkRegistry.sections one for one and in the same
        // order, so adding or moving a section changes both.
        assertEquals(DeepLinkRegistry.sections.map { it.menuId }, (0 until menu.size()).map { menu.getItem(it).itemId })
        // With no link, the content frame ends on the home section.
        assertTrue(app.waitFor { principal.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment })
    }

    @Test
    fun splashShowsTheRunningCampaignThenGoesOn() = AppHarness().use { app ->
        val splash = app.launch()
        assertTrue(splash is SplashAdvertisingActivity)
        // With a running campaign the splash stays up (without one it goes on at once).
        assertTrue(app.waitFor(4000) { app.server.requests.any { it.path == "/splash-advertising/campaigns" } })
        // Seen 1.5 s after the campaigns request, the splash is still up; 5 s later it has handed
        // over to PrincipalActivity.
        app.follow(1500)
        assertTrue(app.current is SplashAdvertisingActivity)
        app.follow(5000)
        assertTrue(app.current is PrincipalActivity)
    }

    /** The screen turned (the splash made again) while it shows the campaign: the new splash shows it too, then goes on. */
    @Test
    fun turnedSplashStillShowsTheCampaign() = AppHarness().use { app ->
        app.launch()
        app.awaitNode("the campaign") { it.has("spring-offers") }
        // recreate rebuilds the splash activity as a configuration change would.
        app.current.recreate()
        app.follow()
        app.awaitNode("the campaign after the turn") { it.has("spring-offers") }
        app.follow(5000)
        assertTrue(app.current is PrincipalActivity)
    }

    @Test
    fun splashGoesOnAtOnceWithoutCampaign() {
        val data = Files.createTempDirectory("stubs").toFile()
        File("stubs/data").copyRecursively(data)
        // The only campaign ran from 60 to 30 days ago, so none is running at launch.
        File(data, "splash.json").writeText("""{"campaigns":[{"id":"winter-sales","startDaysAgo":60,"endDaysAgo":30}]}""")
        AppHarness(data).use { app ->
            app.launch()
            // This is checked right after launch, with no follow, since the splash should not
            // wait.
            assertTrue(app.current is PrincipalActivity)
        }
    }

    @Test
    fun principalActivityStartsTheOfferedUpdateOnWifi() = AppHarness().use { app ->
        val connectivity = app.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val updates = FakeAppUpdateManager(app.app)
        // The fake offers a flexible update with available version code 2.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // The Koin binding is replaced before launch, so the app gets the fake rather than the
        // real manager.
        loadKoinModules(module { single<AppUpdateManager> { updates } })
        app.launch()
        app.follow(6000)
        assertTrue(app.current is PrincipalActivity)
        // The fake's confirmation dialog shows once the app starts the update flow.
        assertTrue(app.waitFor { updates.isConfirmationDialogVisible })
    }

    @Test
    fun deepLinkOpensItsSection() = AppHarness().use { app ->
        app.open(DeepLinks.favoritesUri)
        assertTrue(app.waitFor { app.current is PrincipalActivity })
        val principal = app.current as PrincipalActivity
        assertTrue(app.waitFor { principal.supportFragmentManager.findFragmentById(R.id.content_frame) is FavoritesFragment })
        // The bottom bar must select favorites too, not only show its fragment.
        assertEquals(R.id.nav_favorites, principal.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    /** A contact link opens the ad's detail with its contact form over it. */
    @Test
    fun contactLinkOpensTheAdsContactForm() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/contact/1001"))
        app.awaitNode("the contact form's message") { it.has("Escribe tu mensaje") }
        assertTrue(app.current.javaClass.name, app.current is AdDetailSingleActivity)
    }

    /** A listing link of the site one folder deep opens the search it names (the backend reads it). */
    @Test
    fun webListingLinkOpensItsSearch() = AppHarness().use { app ->
        app.open(Uri.parse("https://wheels.example/coches-segunda-mano/Listado_anuncios.aspx?MakeId=17"))
        // follow(100) inside the check keeps the app running between polls. The texts are joined
        // because the version may be part of a longer text.
        assertTrue(app.texts().toString(), app.waitFor(10000) { app.follow(100); "2.0 TDI Life" in app.texts().joinToString() })
        // An ad seen elsewhere in the stub listing must be absent, which shows the link narrowed
        // the listing.
        assertTrue(app.texts().toString(), "1.0 TSI Style" !in app.texts().joinToString())
    }
}
