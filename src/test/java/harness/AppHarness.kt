package harness

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs the app in Robolectric the way Android would: the stub server on loopback, the app's API
 * setting pointed at it, an activity started from an intent, then each activity it starts in turn.
 * The test class needs @LazyApplication(LazyLoad.ON), so that the application starts after the
 * API setting is made.
 */
class AppHarness(data: File = File("stubs/data")) : AutoCloseable {
    val server: StubServer = StubServer.start(data)
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    init {
        System.setProperty("api.url", server.url)
        // Android runs the app in a process named after its package; Robolectric leaves the name
        // null, and WorkManager then takes the process for a secondary one and runs no work.
        app.applicationInfo.processName = app.packageName
        // A device online: its network reaches the internet and is validated, which WorkManager's network constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Android creates the manifest's content providers (androidx.startup's among them, which
        // starts WorkManager) when the process starts; Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** The activity on top: the last one started that is not finishing. */
    val current: Activity get() = controllers.map { it.get() }.last { !it.isFinishing }

    /** Every window but those of the activities below the one on top: its own, its dialogs' and menus'. */
    fun screenWindows(): List<View> {
        val activities = controllers.map { it.get() }
        val top = activities.lastOrNull { !it.isFinishing }
        return windows().filter { w -> activities.none { it !== top && it.window.decorView === w } }
    }

    /** Starts the launcher activity, as the home screen does. */
    fun launch(): Activity = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))

    /** Opens a link, as another app or the browser does. */
    fun open(uri: Uri): Activity = start(Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName))

    fun start(intent: Intent): Activity {
        val info = requireNotNull(app.packageManager.resolveActivity(intent, 0)) { "no activity for $intent" }.activityInfo
        intent.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        // The activity it covers stops, as on a device; it starts again when this one finishes.
        controllers.lastOrNull { !it.get().isFinishing && it !in stopped }?.let { if (runCatching { it.pause().stop() }.isSuccess) stopped += it }
        controllers += Robolectric.buildActivity(type, intent).setup()
        follow()
        return current
    }

    /** The back key on an activity started over another: it finishes, and the one below it starts again. */
    fun back() {
        current.finish()
        follow()
    }

    /** The user leaves the screen on top for another app (the dialler, a browser) and comes back to it. */
    fun leaveAndReturn() {
        val top = controllers.last { !it.get().isFinishing }
        top.pause().stop()
        top.restart().resume()
        follow()
    }

    /** Runs the main looper for ms, starting each activity that the app starts meanwhile. */
    fun follow(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the real one, so its timers (postDelayed, delay) fire.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Android destroys an activity once it finishes.
            val finished = controllers.filter { it.get().isFinishing }
            finished.forEach { controllers -= it; tearDown(it) }
            val next = shadowOf(app).nextStartedActivity
            if (next != null && ours(next)) {
                start(next)
                return
            }
            if (next != null) outside += next
            controllers.lastOrNull()?.takeIf { finished.isNotEmpty() && stopped.remove(it) }?.let { runCatching { it.restart().resume() } }
            Thread.sleep(20)
        }
    }

    /** What the app hands to other apps (a share, a web page): Android would open another app. */
    val outside = mutableListOf<Intent>()

    private fun ours(intent: Intent) = (intent.component?.packageName ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName) == app.packageName

    private fun tearDown(controller: ActivityController<out Activity>) {
        runCatching { if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy() }
    }

    /** Waits up to ms for check to hold, running the main looper meanwhile. */
    fun waitFor(ms: Long = 5000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The text that the screen shows, views and Compose alike, in layout order. */
    fun texts(root: View = current.window.decorView): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun walk(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { walk(it, out) }
    }

    /** Draws the screen on top, as a frame would: Robolectric draws none by itself, and a Compose list lays out what it loaded once drawn. */
    fun draw(): Bitmap {
        val root = current.window.decorView
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** Writes a PNG of the screen. */
    fun screenshot(file: File) {
        file.outputStream().use { draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        controllers.reversed().forEach(::tearDown)
        server.close()
        // Each test gets a new Application, which starts Koin again.
        org.koin.core.context.stopKoin()
    }
}

/** Waits up to [ms] for [text] to show, drawing the screen meanwhile (see [AppHarness.draw]). */
fun AppHarness.awaitDrawn(text: String, ms: Long = 30000) = waitFor(ms) { follow(100); runCatching { draw(); text in texts() }.getOrDefault(false) }

/** Opens ad [id]'s detail from its link. */
fun AppHarness.openAd(id: Int) {
    open(Uri.parse("android-app://wheels.example/app/detail/$id"))
    follow(3000)
}

/** Opens the search from its link (for [words], when given); whether its first result shows. */
fun AppHarness.openSearch(words: String? = null): Boolean {
    open(Uri.parse("android-app://wheels.example/app/search" + words?.let { "?q=$it" }.orEmpty()))
    return waitFor(10000) { texts().any { "1.0 TSI Style" in it } }
}

/** Taps the bottom-navigation item [id] of the main screen, once it shows. */
fun AppHarness.tab(id: Int) {
    val end = System.currentTimeMillis() + 8000
    while (System.currentTimeMillis() < end && current.findViewById<View>(id) == null) follow(200)
    current.findViewById<View>(id).performClick()
    follow(300)
}

/** Opens [item] of the home's settings menu, from the main screen. */
fun AppHarness.openSettings(item: String) {
    tab(coches.net.R.id.nav_home)
    tap("ActionSettings")
    tap(item)
}

/**
 * Hands the result of [screen], which [caller] started for a result and which has finished, back
 * to [caller], as Android does (the harness leaves that to the test).
 */
fun AppHarness.deliverResult(screen: Activity, caller: Activity) {
    shadowOf(caller).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    follow()
}
