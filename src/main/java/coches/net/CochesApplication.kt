/*
 * Starts the app process: fixes light mode, starts Koin with all dependency modules, then uses
 * Koin-resolved services to apply consents, silence Braze logging and route error logs to crash
 * reporting. Dependencies are held as lazy fields that resolve from Koin on first read, so none
 * may be read before startKoin has run. A one-shot activity callback defers the network refreshes,
 * the notification-settings profile update and flag-gated alert scheduling until the first
 * activity is created. Rx errors go to RxErrorHandler, and a static instance exposes the
 * application object.
 */
package coches.net

import ads.data.AdsFacade
import alerts.AlertScheduler
import app.braze.BrazeAnalyticsVendor
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import app.braze.BrazeVendorHolder
import com.braze.support.BrazeLogger
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import consents.ConsentsManager
import contact.request.ActionHandler
import flavor.AdType
import crashreporting.CrashReporter
import errors.RxErrorHandler
import app.events.FeatureFlag
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import lifecycle.ActivityLifecycleAdapter
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import app.user.profile.UserProfileField
import push.PushSetup
import timber.log.Timber
import events.EventDispatcher
import user.ForceUpdateUserDetailInteractor

class CochesApplication : Application() {
    /**
     * Each of these Lazy fields resolves its dependency from Koin on first .value, so it must not
     * be read before startKoin in onCreate. SYNCHRONIZED ensures concurrent first reads create the
     * value only once.
     */
    private val userRepository: Lazy<ForceUpdateUserDetailInteractor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<ForceUpdateUserDetailInteractor>()
        }
    private val dictionaryRepository: Lazy<AdsFacade> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<AdsFacade>()
        }
    private val alertsRepository: Lazy<BrazeVendorHolder> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<BrazeVendorHolder>()
        }
    private val notificationConfig: Lazy<PushSetup> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<PushSetup>()
        }
    private val notificationChannels: Lazy<EventDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<EventDispatcher>()
        }
    private val authProvider: Lazy<ConsentsManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<ConsentsManager>()
        }
    private val knockerService: Lazy<BrazeAnalyticsVendor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<BrazeAnalyticsVendor>()
        }
    private val alertScheduler: Lazy<AlertScheduler> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<AlertScheduler>()
        }
    private val featureFlags: Lazy<FeatureFlag> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<FeatureFlag>()
        }

    override fun onCreate() {
        // Set before super.onCreate and before any activity exists, so every activity starts in
        // light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate()
        // Assigned before Koin starts, so code run during module creation can already read
        // instance.
        instance = this
        startKoin {
            androidLogger(level = Level.ERROR)
            androidContext(this@CochesApplication)
            // The last module picks the site by flavor: COCHES gives COCHESNET, and any other
            // flavor gives MOTOSNET.
            modules(
                myAppModule(),
                netModule(),
                presentationModule(),
                platformModule(),
                ksModule(),
                dataModule(),
                BuildConfig.FLAVOR.asBrandFlavor.modules(),
                *addetail.modules.toTypedArray(),
                jobDefinitions(),
                // The advertising library, for the brand's site.
                module { ActionHandler(this@CochesApplication, if (BuildConfig.FLAVOR.asBrandFlavor == AdType.COCHES) Site.COCHESNET else Site.MOTOSNET, Environment.PRODUCTION, 1)(this) },
            )
        }
        // These reads must follow startKoin, because each one resolves its service from Koin.
        authProvider.value.initialize()
        knockerService.value.wipeDataIfDenied()
        Timber.plant(CrashReportingTree())
        // A level above every log priority, so Braze prints nothing.
        BrazeLogger.logLevel = Int.MAX_VALUE

        // Runs once, when the first activity is created, and then unregisters itself
        registerActivityLifecycleCallbacks(
            object : ActivityLifecycleAdapter() {
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) {
                    // Results are ignored, and the empty error lambda keeps failures away from the
                    // global Rx handler. Unlike the two calls below, this call has no subscribeOn.
                    dictionaryRepository.value
                        .updateDictionaries()
                        .subscribe({}, {})
                    userRepository.value
                        .execute()
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = {},
                            onSuccess = {},
                        )
                    alertsRepository.value
                        .refresh()
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = {},
                            onComplete = {},
                        )

                    // Collects one suffix per enabled channel, read by the lambda below.
                    var enabledChannels = ""
                    val manager = NotificationManagerCompat.from(notificationConfig.value.application)
                    val notificationType =
                        if (!manager.areNotificationsEnabled()) {
                            "none"
                        } else {
                            // map is used only for its side effect on enabledChannels. Channel
                            // order decides suffix order. Example: alerts at importance 3, "1" at
                            // importance 0 and an unlisted channel at importance 2 give
                            // "general:alerts:other".
                            manager.notificationChannels
                                .map {
                                    if (it.id == "account" && it.importance != 0) {
                                        enabledChannels += ":account"
                                    } else if (it.id == "alerts" && it.importance != 0) {
                                        enabledChannels += ":alerts"
                                    } else if (it.id == "1" && it.importance != 0) {
                                        enabledChannels += ":chat"
                                    } else if (it.id == "news" && it.importance != 0) {
                                        enabledChannels += ":editorial"
                                    } else if (it.id == "price_drop" && it.importance != 0) {
                                        enabledChannels += ":pricedrop"
                                    } else if (it.id == "recommendations" && it.importance != 0) {
                                        enabledChannels += ":recommendations"
                                    } else if (it.importance != 0) {
                                        enabledChannels += ":other"
                                    }
                                }
                            "general$enabledChannels"
                        }

                    // Sends one NotificationsConfig field built from the computed string, with no
                    // consent timestamp.
                    notificationChannels.value.updateProfile(
                        consentTimestamp = null,
                        profileWrites =
                            listOf(
                                UserProfileField.NotificationsConfig(notificationType),
                            ),
                    )

                    val featureFlag = featureFlags.value
                    // The flag object is passed to its own runner to decide whether alerts are
                    // scheduled.
                    if (featureFlag.featureFlagRunner.isEnabled(featureFlag)) {
                        alertScheduler.value.schedule()
                    }

                    // Unregistering makes all of the above run only for the first activity created
                    // in the process.
                    unregisterActivityLifecycleCallbacks(this)
                }
            },
        )
        // Installed while onCreate runs, before any activity exists, so it is already in place
        // when the callback above subscribes.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        notificationConfig.value.initialize()
    }

    /**
     * Sends error-priority logs to CrashReporter and drops all others.
     */
    class CrashReportingTree : Timber.Tree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
        ) {
            // Only errors that carry a throwable are forwarded to crash reporting
            if (priority == Log.ERROR && t != null) {
                // The message is logged before the exception is recorded. A null tag is printed as
                // "null".
                CrashReporter
                    .getInstance()
                    .log("$tag | $message")
                CrashReporter
                    .getInstance()
                    .recordException(t)
            }
        }
    }

    companion object {
        /**
         * Reading instance before onCreate has assigned it throws
         * UninitializedPropertyAccessException. Only this class can set it.
         */
        lateinit var instance: CochesApplication
            private set
    }
}
