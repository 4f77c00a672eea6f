/*
 * Builds and hands out the messaging SDK's object graph: the Room database, HTTP API clients, data
 * sources, repositories, use cases and controllers. Most provide methods follow one pattern. They
 * lock on the requested type's Class object and return the instance from instanceCache if its
 * WeakReference still holds it; otherwise they build it from other provide calls and store a new
 * WeakReference under the same key. Dependencies are therefore built on demand, depth first, while
 * the caller's lock is held, and an object stays shared only while something outside the cache
 * keeps it strongly reachable. A few objects live in plain fields or Kotlin lazy delegates
 * instead, and closeSession empties the cache, the flag store and the session cache, so later
 * calls rebuild fresh instances.
 */
package app.messaging2

import account.GetAccountUseCase
import account.ObserveAccountUseCase
import agent.AgentInteractor
import agent.MessagingAgentConfiguration
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import androidx.room.Room
import attachment.AttachmentTypeMapper
import blocking.BlockingApi
import blocking.BlockingDataSource
import blocking.BlockingRepository
import cache.SessionCache
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationRequestMapper
import common.ErrorParser
import common.IdGenerator
import common.StateObserver
import common.TimeProvider
import conversation.ConversationArchiveDataSource
import conversation.ConversationCounterDataSource
import conversation.ConversationDataSource
import conversation.ConversationMessagesDataSource
import conversation.ConversationSearchDataSource
import conversation.ConversationStore
import creation.ConversationCreationApi
import creation.ConversationCreator
import creation.ConversationRequestFactory
import credentials.AuthenticationProvider
import credentials.CredentialsProvider
import cs.u0_2
import files.FileStorage
import hashing.FloatHasher
import http.ApiClient
import integration.IntegrationDataSource
import integration.IntegrationProviderDataSource
import interceptor.RequestInterceptor
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import legal.LegalApi
import legal.LegalRepository
import mapper.AttachmentMapper
import mapper.ConversationMapper
import mapper.MessageMapper
import mapper.MessageResponseMapper
import mapper.MessageStatusMapper
import mapper.MessageTypeMapper
import mapper.SendMessageRequestMapper
import mapper.UserMapper
import mapping.ErrorMapper
import mapping.StatusMapper
import message.MessageCleaner
import message.MessageConversationDataSource
import message.MessageDataSource
import message.MessageHistoryDataSource
import message.MessageLocalDataSource
import message.MessageStatusDataSource
import message.MessageStore
import message.PendingMessageDataSource
import messages.MessagesApi
import messages.MessagesRemoteDataSource
import messages.MessagesRepository
import migration.Migrations
import moderation.ModerationApi
import moderation.ModerationDataSource
import naming.NameGenerator
import network.AuthenticationManager
import network.MessagingApiClient
import okhttp3.logging.HttpLoggingInterceptor
import partner.ContactOrigin
import partner.PartnerCacheDataSource
import partner.PartnerDataSource
import partner.PartnerStatusDataSource
import polling.PollingApi
import polling.PollingDataSource
import preferences.PreferencesRepository
import preferences.PreferencesStorage
import presence.PresenceController
import profile.ProfileApi
import profile.ProfileDataSource
import provider.ProviderRegistry
import report.ReportApi
import report.ReportRepository
import retry.RetryPolicy
import rtm.RtmConnection
import session.RtmSession
import session.SessionCloser
import session.UserSession
import start.StartConversationUseCase
import sync.ConversationSyncMapper
import sync.LocalDataCleaner
import sync.SyncRepository
import sync.SyncScheduler
import sync.SyncState
import sync.SyncTrigger
import timber.log.Timber
import tracking.EventTracker
import upload.UploadApi
import upload.UploadDataSource
import usecase.ConfigObserver
import usecase.DefaultMessageActionHandler
import usecase.LoadLegalInfoUseCase
import usecase.MarkAsReadUseCase
import usecase.MessageActionHandler
import usecase.ReportMessageUseCase
import usecase.SendMessageUseCase
import user.UserRepository
import util.ApplicationInfoProvider
import util.DebugLogger
import util.ErrorReporter
import util.FlagStore
import util.Logger
import util.NoOpLogger
import version.AppVersion

/**
 * Service locator of the messaging SDK. Most instances are cached weakly in [instanceCache],
 * keyed by their class, until the session is closed.
 */
abstract class MessagingComponent(
  application: Application,
  val messagingAgentConfiguration: MessagingAgentConfiguration,
) : SessionCloser {

  /**
   * Kept in a plain field rather than instanceCache, so once providePresenceController creates it,
   * the same controller is returned from then on; closeSession leaves it untouched.
   */
  var presenceController: PresenceController? = null
  /**
   * Created by provideRtmSession on first need and set back to null by closeSession, so the next
   * session gets a new locator and, with it, a new connection.
   */
  var rtmObjectLocator: RtmObjectLocator? = null
  /**
   * Set by provideSyncScheduler; closeSession touches it only when it is non-null, and it keeps
   * the same scheduler object across sessions.
   */
  var syncScheduler: SyncScheduler? = null
  /**
   * Filled on the first provideMessageActionHandler call and reused after that; closeSession does
   * not clear it.
   */
  var messageActionHandler: MessageActionHandler? = null
  /**
   * Built once in the init block and shared by every DAO-backed data source below, each of which
   * takes its DAO from here; closeSession does not rebuild it.
   */
  val database: MessagingDatabase
  /**
   * Its items are emptied in closeSession.
   */
  val flagStore: FlagStore<Boolean>
  /**
   * Initialized on first access to value; closeSession reads value to clear it, which triggers
   * initialization if nothing used it before.
   */
  val sessionCache: Lazy<SessionCache>
  val messagingSettings: Lazy<MessagingSettings>
  val appId: String
  val providerRegistry: ProviderRegistry
  val eventTracker: Lazy<EventTracker>
  /**
   * Keys are the Class objects of the provided types, plus Pair keys for API clients. Values are
   * weak, so an entry whose object has been garbage collected reads as null and is rebuilt on the
   * next call. ConcurrentHashMap keeps single reads and writes consistent, while the synchronized
   * blocks in the providers keep each check-then-create step together.
   */
  val instanceCache: ConcurrentHashMap<Any, WeakReference<Any>>

  init {
    // The file name selects the on-disk database, so the same stored data is opened again on later
    // launches.
    val builder = Room.databaseBuilder(
        application.applicationContext, MessagingDatabase::class.java, "messaging_db")
    // Registers the chain of schema migrations Room can use to upgrade an existing database file
    // step by step; a new schema version needs its migration appended to this list.
    builder.addMigrations(Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3,
        Migrations.MIGRATION_4, Migrations.MIGRATION_5, Migrations.MIGRATION_6, Migrations.MIGRATION_7,
        Migrations.MIGRATION_8, Migrations.MIGRATION_9, Migrations.MIGRATION_10, Migrations.MIGRATION_11,
        Migrations.MIGRATION_12, Migrations.MIGRATION_13, Migrations.MIGRATION_14, Migrations.MIGRATION_15,
        Migrations.MIGRATION_16, Migrations.MIGRATION_17)
    builder.c()
    // build is called after all builder configuration, since changes made to the builder
    // afterwards do not affect the returned database.
    database = builder.build()
    flagStore = FlagStore(0)
    // Kotlin lazy with its default synchronized mode, so the initializer runs at most once even
    // under concurrent first access.
    sessionCache = lazy(SessionCacheInitializer.INSTANCE)
    messagingSettings = lazy(MessagingSettingsInitializer.INSTANCE)
    // Derived from the host package name; a package org.sample.app, for example, gives
    // org.sample.app.imagesprovider.
    appId = "${application.packageName}.imagesprovider"
    providerRegistry = ProviderRegistry()
    // The initializer receives this component and runs only when eventTracker.value is first read,
    // which can only happen after construction has finished.
    eventTracker = lazy(ComponentInitializer(this, 0))
    instanceCache = ConcurrentHashMap()
  }

  /**
   * Subclass hook; FileStorage is its only caller here, and the directory is captured when a new
   * FileStorage is constructed.
   */
  abstract fun provideCacheDirectory(): File

  /**
   * Lock on the Class object, reuse a live cached instance, otherwise build one from the partner
   * DAO and cache it weakly. Presence, local cleanup and the messages repository all request it,
   * so they share one instance while any of them holds it.
   */
  fun provideContactOrigin(): ContactOrigin {
    return synchronized(ContactOrigin::class.java) {
      instanceCache[ContactOrigin::class.java]?.get() as? ContactOrigin ?: ContactOrigin(
          database.partnerDao()).also {
        instanceCache[ContactOrigin::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Caches in the messageActionHandler field instead of instanceCache, so the handler outlives
   * closeSession. The first call builds a DefaultMessageActionHandler, and later calls return that
   * stored object.
   */
  fun provideMessageActionHandler(): MessageActionHandler {
    val handler = messageActionHandler ?: run {
      provideApplication()
      DefaultMessageActionHandler()
    }
    messageActionHandler = handler
    return handler
  }

  /**
   * Built with the message DAO, the cached TimeProvider and a new Logger. The presence controller
   * requests it twice, once directly and once for its StateObserver, and both get the same
   * instance as long as it stays reachable.
   */
  fun provideMessageLocalDataSource(): MessageLocalDataSource {
    return synchronized(MessageLocalDataSource::class.java) {
      instanceCache[MessageLocalDataSource::class.java]?.get() as? MessageLocalDataSource
          ?: MessageLocalDataSource(database.messageDao(), provideTimeProvider(), provideLogger()).also {
            instanceCache[MessageLocalDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Combines the subclass authentication provider, a new logger and a fresh IO context.
   * ConversationCreator and MessagesRemoteDataSource both take the cached instance.
   */
  fun provideAuthenticationManager(): AuthenticationManager {
    return synchronized(AuthenticationManager::class.java) {
      instanceCache[AuthenticationManager::class.java]?.get() as? AuthenticationManager
          ?: AuthenticationManager(provideAuthenticationProvider(), provideLogger(), provideIoContext()).also {
            instanceCache[AuthenticationManager::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the integration DAO; LocalDataCleaner takes it as a dependency.
   */
  fun provideIntegrationDataSource(): IntegrationDataSource {
    return synchronized(IntegrationDataSource::class.java) {
      instanceCache[IntegrationDataSource::class.java]?.get() as? IntegrationDataSource
          ?: IntegrationDataSource(database.integrationDao()).also {
            instanceCache[IntegrationDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Pairs the subclass cache directory with a NameGenerator created alongside it; the directory is
   * read only when a new FileStorage is built after a cache miss.
   */
  fun provideFileStorage(): FileStorage {
    return synchronized(FileStorage::class.java) {
      instanceCache[FileStorage::class.java]?.get() as? FileStorage ?: FileStorage(
          provideCacheDirectory(), NameGenerator(2)).also {
        instanceCache[FileStorage::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Resolves the host app's version name on every call, without caching. It falls back to the
   * literal undefined when the package info is null or its versionName is null, or when the
   * package manager throws NameNotFoundException; only that last case is logged.
   */
  fun provideAppVersion(): AppVersion {
    val versionName: String = try {
      val packageInfo = provideApplication().packageManager.getPackageInfo(provideApplication().packageName, 0)
      if (packageInfo != null) {
        packageInfo.versionName ?: "undefined"
      } else {
        "undefined"
      }
    } catch (e: PackageManager.NameNotFoundException) {
      // Timber.tag applies only to the very next log call, so it must stay directly before
      // Timber.e.
      Timber.tag("MESSAGING_TAG")
      Timber.e(e, "provideAppVersion () NameNotFoundException")
      "undefined"
    }
    return AppVersion(versionName)
  }

  /**
   * Returns a new repository on every call, with a new ConversationSyncMapper, while the data
   * sources and cleaner inside come from the shared cache.
   */
  fun provideSyncRepository(): SyncRepository {
    return SyncRepository(NameGenerator(2), provideConversationMessagesDataSource(), provideLocalDataCleaner(),
        ConversationSyncMapper(provideConversationDataSource()))
  }

  /**
   * Shares the message DAO with the other message data sources; only the wrapper object differs.
   */
  fun providePendingMessageDataSource(): PendingMessageDataSource {
    return synchronized(PendingMessageDataSource::class.java) {
      instanceCache[PendingMessageDataSource::class.java]?.get() as? PendingMessageDataSource
          ?: PendingMessageDataSource(database.messageDao()).also {
            instanceCache[PendingMessageDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Plain wrapper over the message DAO; the messages repository, the local data cleaner and the
   * agent interactor request it.
   */
  fun provideMessageDataSource(): MessageDataSource {
    return synchronized(MessageDataSource::class.java) {
      instanceCache[MessageDataSource::class.java]?.get() as? MessageDataSource ?: MessageDataSource(
          database.messageDao()).also {
        instanceCache[MessageDataSource::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Requested by conversation creation and the messages repository.
   */
  fun provideMessageHistoryDataSource(): MessageHistoryDataSource {
    return synchronized(MessageHistoryDataSource::class.java) {
      instanceCache[MessageHistoryDataSource::class.java]?.get() as? MessageHistoryDataSource
          ?: MessageHistoryDataSource(database.messageDao()).also {
            instanceCache[MessageHistoryDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Read by both MessageMapper instances, by the sync mapper and by the agent interactor, so all
   * of them see the same conversation wrapper while it stays cached.
   */
  fun provideConversationDataSource(): ConversationDataSource {
    return synchronized(ConversationDataSource::class.java) {
      instanceCache[ConversationDataSource::class.java]?.get() as? ConversationDataSource
          ?: ConversationDataSource(database.conversationDao()).also {
            instanceCache[ConversationDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the conversation DAO for the messages repository.
   */
  fun provideConversationSearchDataSource(): ConversationSearchDataSource {
    return synchronized(ConversationSearchDataSource::class.java) {
      instanceCache[ConversationSearchDataSource::class.java]?.get() as? ConversationSearchDataSource
          ?: ConversationSearchDataSource(database.conversationDao()).also {
            instanceCache[ConversationSearchDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Requested by conversation creation, config observation and local cleanup, which share one
   * instance while any of them holds it.
   */
  fun providePartnerDataSource(): PartnerDataSource {
    return synchronized(PartnerDataSource::class.java) {
      instanceCache[PartnerDataSource::class.java]?.get() as? PartnerDataSource ?: PartnerDataSource(
          database.partnerDao()).also {
        instanceCache[PartnerDataSource::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Requested by conversation creation and by the local data cleaner.
   */
  fun provideIntegrationProviderDataSource(): IntegrationProviderDataSource {
    return synchronized(IntegrationProviderDataSource::class.java) {
      instanceCache[IntegrationProviderDataSource::class.java]?.get() as? IntegrationProviderDataSource
          ?: IntegrationProviderDataSource(database.integrationDao()).also {
            instanceCache[IntegrationProviderDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the subclass credentials provider; both account use cases, the agent interactor and the
   * sync scheduler request it.
   */
  fun provideUserSession(): UserSession {
    return synchronized(UserSession::class.java) {
      instanceCache[UserSession::class.java]?.get() as? UserSession ?: UserSession(
          provideCredentialsProvider()).also {
        instanceCache[UserSession::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Built over PreferencesStorage, which in turn wraps the application's default
   * SharedPreferences.
   */
  fun providePreferencesRepository(): PreferencesRepository {
    return synchronized(PreferencesRepository::class.java) {
      instanceCache[PreferencesRepository::class.java]?.get() as? PreferencesRepository
          ?: PreferencesRepository(providePreferencesStorage()).also {
            instanceCache[PreferencesRepository::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Subclass hook, read by createApiClient each time a new API client is built.
   */
  abstract fun provideBaseUrl(): String

  /**
   * Assembles conversation creation from eight collaborators. The request factory and request
   * mapper are new objects each time a ConversationCreator is built; the rest come from their own
   * cached providers. Each nested provider takes its own class lock while this one is held.
   */
  fun provideConversationCreator(): ConversationCreator {
    return synchronized(ConversationCreator::class.java) {
      instanceCache[ConversationCreator::class.java]?.get() as? ConversationCreator ?: ConversationCreator(
          provideIntegrationProviderDataSource(),
          providePartnerDataSource(),
          provideConversationCreationApi(),
          provideMessageHistoryDataSource(),
          ConversationRequestFactory(),
          CreateConversationRequestMapper(UserMapper()),
          provideConversationMapper(),
          provideAuthenticationManager(),
      ).also {
        instanceCache[ConversationCreator::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Created through the authenticated ApiClient's create and cast to the service interface; every
   * Api provider below follows the same pattern with provideApiClient(true).
   */
  fun provideConversationCreationApi(): ConversationCreationApi {
    return synchronized(ConversationCreationApi::class.java) {
      instanceCache[ConversationCreationApi::class.java]?.get() as? ConversationCreationApi
          ?: (provideApiClient(true).create(ConversationCreationApi::class.java) as ConversationCreationApi).also {
            instanceCache[ConversationCreationApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Combines the conversation creator with the messages repository; a cache miss here can build
   * much of the graph, since both dependencies pull in many data sources.
   */
  fun provideStartConversationUseCase(): StartConversationUseCase {
    return synchronized(StartConversationUseCase::class.java) {
      instanceCache[StartConversationUseCase::class.java]?.get() as? StartConversationUseCase
          ?: StartConversationUseCase(provideConversationCreator(), provideMessagesRepository()).also {
            instanceCache[StartConversationUseCase::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the message DAO; only the local data cleaner takes it.
   */
  fun provideMessageCleaner(): MessageCleaner {
    return synchronized(MessageCleaner::class.java) {
      instanceCache[MessageCleaner::class.java]?.get() as? MessageCleaner ?: MessageCleaner(
          database.messageDao()).also {
        instanceCache[MessageCleaner::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Needs both the conversation and the message DAO; SyncRepository and MessagesRepository use it.
   */
  fun provideConversationMessagesDataSource(): ConversationMessagesDataSource {
    return synchronized(ConversationMessagesDataSource::class.java) {
      instanceCache[ConversationMessagesDataSource::class.java]?.get() as? ConversationMessagesDataSource
          ?: ConversationMessagesDataSource(database.conversationDao(), database.messageDao()).also {
            instanceCache[ConversationMessagesDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the partner DAO; only the local data cleaner takes it.
   */
  fun providePartnerStatusDataSource(): PartnerStatusDataSource {
    return synchronized(PartnerStatusDataSource::class.java) {
      instanceCache[PartnerStatusDataSource::class.java]?.get() as? PartnerStatusDataSource
          ?: PartnerStatusDataSource(database.partnerDao()).also {
            instanceCache[PartnerStatusDataSource::class.java] = WeakReference(it)
          }
    }
  }

  fun provideBlockingApi(): BlockingApi {
    return synchronized(BlockingApi::class.java) {
      instanceCache[BlockingApi::class.java]?.get() as? BlockingApi
          ?: (provideApiClient(true).create(BlockingApi::class.java) as BlockingApi).also {
            instanceCache[BlockingApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Blocking runs down a straight chain of repository, data source, API and authenticated client,
   * each cached under its own class key.
   */
  fun provideBlockingDataSource(): BlockingDataSource {
    return synchronized(BlockingDataSource::class.java) {
      instanceCache[BlockingDataSource::class.java]?.get() as? BlockingDataSource ?: BlockingDataSource(
          provideBlockingApi()).also {
        instanceCache[BlockingDataSource::class.java] = WeakReference(it)
      }
    }
  }

  fun provideBlockingRepository(): BlockingRepository {
    return synchronized(BlockingRepository::class.java) {
      instanceCache[BlockingRepository::class.java]?.get() as? BlockingRepository ?: BlockingRepository(
          provideBlockingDataSource()).also {
        instanceCache[BlockingRepository::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Not cached. Each call makes a new context from the IO dispatcher plus a new
   * ComponentExceptionHandler bound to this component, so uncaught exceptions in coroutines
   * launched with it go to that handler.
   */
  fun provideIoContext(): CoroutineContext {
    return Dispatchers.IO.plus(ComponentExceptionHandler(this))
  }

  /**
   * Combines the user repository with the user session.
   */
  fun provideGetAccountUseCase(): GetAccountUseCase {
    return synchronized(GetAccountUseCase::class.java) {
      instanceCache[GetAccountUseCase::class.java]?.get() as? GetAccountUseCase ?: GetAccountUseCase(
          provideUserRepository(), provideUserSession()).also {
        instanceCache[GetAccountUseCase::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Subclass hook; AuthenticationManager is its only consumer here.
   */
  abstract fun provideAuthenticationProvider(): AuthenticationProvider

  /**
   * Picks a DebugLogger when logging is enabled in the agent configuration and a NoOpLogger
   * otherwise. The choice is fixed for as long as the cached instance lives.
   */
  fun provideErrorReporter(): ErrorReporter {
    return synchronized(ErrorReporter::class.java) {
      var reporter = instanceCache[ErrorReporter::class.java]?.get() as? ErrorReporter
      if (reporter == null) {
        reporter = if (messagingAgentConfiguration.isLoggingEnabled) DebugLogger() else NoOpLogger()
        instanceCache[ErrorReporter::class.java] = WeakReference(reporter)
      }
      reporter
    }
  }

  /**
   * Subclass hook, used for the package manager, the package name, SharedPreferences and
   * ApplicationInfoProvider.
   */
  abstract fun provideApplication(): Application

  /**
   * Same choice as provideErrorReporter, but uncached, so each call returns a new logger object.
   */
  fun provideLogger(): Logger {
    return if (messagingAgentConfiguration.isLoggingEnabled) DebugLogger() else NoOpLogger()
  }

  /**
   * Wraps the report API.
   */
  fun provideReportRepository(): ReportRepository {
    return synchronized(ReportRepository::class.java) {
      instanceCache[ReportRepository::class.java]?.get() as? ReportRepository ?: ReportRepository(
          provideReportApi()).also {
        instanceCache[ReportRepository::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Uncached: every call returns a new SyncTrigger around the cached MarkAsReadUseCase.
   */
  fun provideSyncTrigger(): SyncTrigger {
    return SyncTrigger(provideMarkAsReadUseCase())
  }

  /**
   * Tears down per-session state in order: flags, the scheduler, the session cache, the RTM
   * locator, then every weakly cached instance. Objects already handed out keep what they hold;
   * only later provide calls see fresh instances. The database, the presence controller, the
   * scheduler field and the action handler are not reset here.
   */
  override fun closeSession() {
    flagStore.items.clear()
    val scheduler = syncScheduler
    if (scheduler != null) {
      u0_2.d(scheduler.scope.coroutineContext)
      // Resets the scheduler's last sync time to 0L, so the old session's value is not carried
      // into the next one.
      scheduler.lastSyncTimestamp = 0L
    }
    // Reading value initializes the lazy cache if it was never used, so clear always runs on a
    // real object.
    sessionCache.value.clear()
    rtmObjectLocator = null
    // Cleared last. After this, each provider misses on its first call and builds a new instance,
    // including new API clients and a new request interceptor, which call
    // provideCredentialsProvider again.
    instanceCache.clear()
  }

  fun provideReportApi(): ReportApi {
    return synchronized(ReportApi::class.java) {
      instanceCache[ReportApi::class.java]?.get() as? ReportApi
          ?: (provideApiClient(true).create(ReportApi::class.java) as ReportApi).also {
            instanceCache[ReportApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Main.immediate runs the coroutine in place when already on the main thread instead of posting
   * it; as with the IO context, a fresh exception handler is attached on each call.
   */
  fun provideMainContext(): CoroutineContext {
    return Dispatchers.Main.immediate.plus(ComponentExceptionHandler(this))
  }

  /**
   * Wraps the profile API; UserRepository uses it for remote profile data.
   */
  fun provideProfileDataSource(): ProfileDataSource {
    return synchronized(ProfileDataSource::class.java) {
      instanceCache[ProfileDataSource::class.java]?.get() as? ProfileDataSource ?: ProfileDataSource(
          provideProfileApi()).also {
        instanceCache[ProfileDataSource::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Combines the upload API with a status mapper created alongside it.
   */
  fun provideUploadDataSource(): UploadDataSource {
    return synchronized(UploadDataSource::class.java) {
      instanceCache[UploadDataSource::class.java]?.get() as? UploadDataSource ?: UploadDataSource(
          provideUploadApi(), StatusMapper(1)).also {
        instanceCache[UploadDataSource::class.java] = WeakReference(it)
      }
    }
  }

  fun provideProfileApi(): ProfileApi {
    return synchronized(ProfileApi::class.java) {
      instanceCache[ProfileApi::class.java]?.get() as? ProfileApi
          ?: (provideApiClient(true).create(ProfileApi::class.java) as ProfileApi).also {
            instanceCache[ProfileApi::class.java] = WeakReference(it)
          }
    }
  }

  fun provideUploadApi(): UploadApi {
    return synchronized(UploadApi::class.java) {
      instanceCache[UploadApi::class.java]?.get() as? UploadApi
          ?: (provideApiClient(true).create(UploadApi::class.java) as UploadApi).also {
            instanceCache[UploadApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Depends on the messages repository and the profile data source; both account use cases share
   * it.
   */
  fun provideUserRepository(): UserRepository {
    return synchronized(UserRepository::class.java) {
      instanceCache[UserRepository::class.java]?.get() as? UserRepository ?: UserRepository(
          provideMessagesRepository(), provideProfileDataSource()).also {
        instanceCache[UserRepository::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Builds the remote messages pipeline. Responses go through a MessageResponseMapper wrapping a
   * MessageMapper and an ErrorParser, and outgoing requests through a SendMessageRequestMapper.
   * Every mapper, IdGenerator and AttachmentMapper here is new per build, so the two directions
   * share no mapper objects, while the API, conversation store and authentication manager come
   * from the cache.
   */
  fun provideMessagesRemoteDataSource(): MessagesRemoteDataSource {
    return synchronized(MessagesRemoteDataSource::class.java) {
      instanceCache[MessagesRemoteDataSource::class.java]?.get() as? MessagesRemoteDataSource
          ?: MessagesRemoteDataSource(
              provideMessagesApi(),
              MessageResponseMapper(
                  MessageMapper(provideConversationDataSource(), IdGenerator(FloatHasher()),
                      AttachmentMapper(NameGenerator(2))),
                  ErrorParser()),
              SendMessageRequestMapper(AttachmentMapper(NameGenerator(2)), IdGenerator(FloatHasher())),
              provideConversationStore(),
              provideAuthenticationManager(),
              UserMapper(),
          ).also {
            instanceCache[MessagesRemoteDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Also reads the lazily built event tracker, forcing its initialization on the first build.
   */
  fun provideObserveAccountUseCase(): ObserveAccountUseCase {
    return synchronized(ObserveAccountUseCase::class.java) {
      instanceCache[ObserveAccountUseCase::class.java]?.get() as? ObserveAccountUseCase
          ?: ObserveAccountUseCase(provideUserRepository(), provideUserSession(), provideEventTracker()).also {
            instanceCache[ObserveAccountUseCase::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Combines the local messages repository with the remote data source, both cached.
   */
  fun provideSendMessageUseCase(): SendMessageUseCase {
    return synchronized(SendMessageUseCase::class.java) {
      instanceCache[SendMessageUseCase::class.java]?.get() as? SendMessageUseCase ?: SendMessageUseCase(
          provideMessagesRepository(), provideMessagesRemoteDataSource()).also {
        instanceCache[SendMessageUseCase::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Has no dependencies; cached so MessageLocalDataSource instances share one TimeProvider while
   * it is reachable.
   */
  fun provideTimeProvider(): TimeProvider {
    return synchronized(TimeProvider::class.java) {
      instanceCache[TimeProvider::class.java]?.get() as? TimeProvider ?: TimeProvider().also {
        instanceCache[TimeProvider::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Combines message and conversation data, conversation start, message sending and the user
   * session; a miss here builds most of the graph.
   */
  fun provideAgentInteractor(): AgentInteractor {
    return synchronized(AgentInteractor::class.java) {
      instanceCache[AgentInteractor::class.java]?.get() as? AgentInteractor ?: AgentInteractor(
          provideMessageDataSource(),
          provideStartConversationUseCase(),
          provideSendMessageUseCase(),
          provideUserSession(),
          provideConversationDataSource(),
      ).also {
        instanceCache[AgentInteractor::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Builds the RTM locator at most once per session and wraps its connection in an RtmSession
   * cached weakly like the others. If the session object is collected but the locator remains, the
   * new RtmSession reuses the locator's existing connection.
   */
  fun provideRtmSession(): RtmSession {
    return synchronized(RtmSession::class.java) {
      var rtmSession = instanceCache[RtmSession::class.java]?.get() as? RtmSession
      if (rtmSession == null) {
        if (rtmObjectLocator == null) {
          rtmObjectLocator = RtmObjectLocator(this)
        }
        val locator = rtmObjectLocator as RtmObjectLocator
        val connection: RtmConnection = locator.connection
        rtmSession = RtmSession(connection)
        instanceCache[RtmSession::class.java] = WeakReference(rtmSession)
      }
      rtmSession
    }
  }

  /**
   * Open, so a subclass can supply its own MessagesApi; the default goes through the authenticated
   * client like the other APIs.
   */
  open fun provideMessagesApi(): MessagesApi {
    return synchronized(MessagesApi::class.java) {
      instanceCache[MessagesApi::class.java]?.get() as? MessagesApi
          ?: (provideApiClient(true).create(MessagesApi::class.java) as MessagesApi).also {
            instanceCache[MessagesApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the subclass Application.
   */
  fun provideApplicationInfoProvider(): ApplicationInfoProvider {
    return synchronized(ApplicationInfoProvider::class.java) {
      instanceCache[ApplicationInfoProvider::class.java]?.get() as? ApplicationInfoProvider
          ?: ApplicationInfoProvider(provideApplication()).also {
            instanceCache[ApplicationInfoProvider::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Reads the lazy delegate, building the settings on first use; calls that ignore the result
   * still force that initialization.
   */
  fun provideMessagingSettings(): MessagingSettings {
    return messagingSettings.value
  }

  fun provideLegalRepository(): LegalRepository {
    return synchronized(LegalRepository::class.java) {
      instanceCache[LegalRepository::class.java]?.get() as? LegalRepository ?: LegalRepository(
          provideLegalApi()).also {
        instanceCache[LegalRepository::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Open so subclasses can replace the client. The default builds a MessagingApiClient on the
   * subclass base URL with the given interceptor, then sets HTTP logging to BASIC, which logs
   * request and response lines without headers or bodies.
   */
  open fun createApiClient(requestInterceptor: RequestInterceptor): ApiClient {
    val apiClient: ApiClient = MessagingApiClient(provideBaseUrl(), requestInterceptor)
    provideMessagingSettings()
    apiClient.logLevel = HttpLoggingInterceptor.Level.BASIC
    return apiClient
  }

  /**
   * Caches one client per value of authenticated under a Pair key; Pair compares by value, so a
   * new Pair finds the entry stored by an earlier call. Both entries are built by createApiClient
   * with the same cached request interceptor.
   */
  fun provideApiClient(authenticated: Boolean): ApiClient {
    // cached per class and flag
    val key = Pair(ApiClient::class.java, authenticated)
    return synchronized(key) {
      instanceCache[key]?.get() as? ApiClient ?: createApiClient(provideRequestInterceptor()).also {
        instanceCache[key] = WeakReference(it)
      }
    }
  }

  /**
   * Backs LegalRepository, which LoadLegalInfoUseCase combines with the messages repository.
   */
  fun provideLegalApi(): LegalApi {
    return synchronized(LegalApi::class.java) {
      instanceCache[LegalApi::class.java]?.get() as? LegalApi
          ?: (provideApiClient(true).create(LegalApi::class.java) as LegalApi).also {
            instanceCache[LegalApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Observes configuration through the partner data source.
   */
  fun provideConfigObserver(): ConfigObserver {
    return synchronized(ConfigObserver::class.java) {
      instanceCache[ConfigObserver::class.java]?.get() as? ConfigObserver ?: ConfigObserver(
          providePartnerDataSource()).also {
        instanceCache[ConfigObserver::class.java] = WeakReference(it)
      }
    }
  }

  fun provideLoadLegalInfoUseCase(): LoadLegalInfoUseCase {
    return synchronized(LoadLegalInfoUseCase::class.java) {
      instanceCache[LoadLegalInfoUseCase::class.java]?.get() as? LoadLegalInfoUseCase
          ?: LoadLegalInfoUseCase(provideMessagesRepository(), provideLegalRepository()).also {
            instanceCache[LoadLegalInfoUseCase::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Cached in a field instead of instanceCache, so it outlives closeSession. The presence and
   * online-status flags are read from the configuration only when the controller is first built.
   * provideIoContext is called twice, giving the StateObserver and the controller separate context
   * objects with separate handlers.
   */
  fun providePresenceController(): PresenceController {
    val controller = presenceController ?: run {
      val configuration = messagingAgentConfiguration
      PresenceController(
          configuration.isPresenceEnabled,
          configuration.isOnlineStatusEnabled,
          providerRegistry,
          provideMessageLocalDataSource(),
          provideEventTracker(),
          provideConversationStore(),
          provideContactOrigin(),
          provideMessageConversationDataSource(),
          StateObserver(provideMessageLocalDataSource(), provideIoContext()),
          provideIoContext(),
      )
    }
    presenceController = controller
    return controller
  }

  /**
   * Gathers the local data sources it works over; MessageStore depends on it, so building the
   * message store builds this first.
   */
  fun provideLocalDataCleaner(): LocalDataCleaner {
    return synchronized(LocalDataCleaner::class.java) {
      instanceCache[LocalDataCleaner::class.java]?.get() as? LocalDataCleaner ?: LocalDataCleaner(
          provideMessageDataSource(),
          providePartnerStatusDataSource(),
          provideMessageCleaner(),
          providePartnerDataSource(),
          provideContactOrigin(),
          provideIntegrationDataSource(),
          provideIntegrationProviderDataSource(),
      ).also {
        instanceCache[LocalDataCleaner::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Built from the subclass credentials provider and the app version read at build time, so a
   * version change shows up only after the cache entry is dropped. Both API client entries share
   * this instance.
   */
  fun provideRequestInterceptor(): RequestInterceptor {
    return synchronized(RequestInterceptor::class.java) {
      var requestInterceptor = instanceCache[RequestInterceptor::class.java]?.get() as? RequestInterceptor
      if (requestInterceptor == null) {
        val credentialsProvider = provideCredentialsProvider()
        provideMessagingSettings()
        provideMessagingSettings()
        provideMessagingSettings()
        provideMessagingSettings()
        val appVersion = provideAppVersion()
        requestInterceptor = RequestInterceptor(credentialsProvider, appVersion)
        instanceCache[RequestInterceptor::class.java] = WeakReference(requestInterceptor)
      }
      requestInterceptor
    }
  }

  /**
   * Wraps the messages repository; SyncTrigger takes it.
   */
  fun provideMarkAsReadUseCase(): MarkAsReadUseCase {
    return synchronized(MarkAsReadUseCase::class.java) {
      instanceCache[MarkAsReadUseCase::class.java]?.get() as? MarkAsReadUseCase ?: MarkAsReadUseCase(
          provideMessagesRepository()).also {
        instanceCache[MarkAsReadUseCase::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Subclass hook, read by UserSession and RequestInterceptor when they are built.
   */
  abstract fun provideCredentialsProvider(): CredentialsProvider

  /**
   * Field-cached like the presence controller. The polling data source is cached inline in
   * instanceCache under its class lock rather than through a provide method, so after closeSession
   * it is rebuilt while the scheduler itself is kept.
   */
  fun provideSyncScheduler(): SyncScheduler {
    val scheduler = syncScheduler ?: run {
      val userSession = provideUserSession()
      val pollingDataSource = synchronized(PollingDataSource::class.java) {
        instanceCache[PollingDataSource::class.java]?.get() as? PollingDataSource ?: PollingDataSource(
            providePollingApi()).also {
          instanceCache[PollingDataSource::class.java] = WeakReference(it)
        }
      }
      val context = provideIoContext()
      SyncScheduler(userSession, pollingDataSource, context, RetryPolicy(5))
    }
    syncScheduler = scheduler
    return scheduler
  }

  /**
   * Not cached here; the default SharedPreferences are looked up from the application on each
   * call.
   */
  fun provideSharedPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(provideApplication())
  }

  fun providePollingApi(): PollingApi {
    return synchronized(PollingApi::class.java) {
      instanceCache[PollingApi::class.java]?.get() as? PollingApi
          ?: (provideApiClient(true).create(PollingApi::class.java) as PollingApi).also {
            instanceCache[PollingApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the default SharedPreferences for PreferencesRepository.
   */
  fun providePreferencesStorage(): PreferencesStorage {
    return synchronized(PreferencesStorage::class.java) {
      instanceCache[PreferencesStorage::class.java]?.get() as? PreferencesStorage ?: PreferencesStorage(
          provideSharedPreferences()).also {
        instanceCache[PreferencesStorage::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Gets its own MessageMapper, separate from the one inside MessagesRemoteDataSource, with new
   * IdGenerator and AttachmentMapper objects.
   */
  fun provideConversationMapper(): ConversationMapper {
    return synchronized(ConversationMapper::class.java) {
      instanceCache[ConversationMapper::class.java]?.get() as? ConversationMapper ?: ConversationMapper(
          MessageMapper(provideConversationDataSource(), IdGenerator(FloatHasher()),
              AttachmentMapper(NameGenerator(2)))).also {
        instanceCache[ConversationMapper::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Reads the lazy tracker, building it through its initializer on first use.
   */
  fun provideEventTracker(): EventTracker {
    return eventTracker.value
  }

  /**
   * The central repository, built from thirteen cached local sources and stores, the sync state
   * and a coroutine scope. The scope is new for each build and runs on the IO dispatcher; another
   * ComponentExceptionHandler is added to the context provideIoContext returns.
   */
  fun provideMessagesRepository(): MessagesRepository {
    return synchronized(MessagesRepository::class.java) {
      instanceCache[MessagesRepository::class.java]?.get() as? MessagesRepository ?: MessagesRepository(
          provideMessageDataSource(),
          provideConversationSearchDataSource(),
          provideMessageHistoryDataSource(),
          providePendingMessageDataSource(),
          provideMessageStore(),
          provideConversationMessagesDataSource(),
          provideConversationStore(),
          provideConversationCounterDataSource(),
          provideContactOrigin(),
          provideConversationArchiveDataSource(),
          provideMessageStatusDataSource(),
          providePartnerCacheDataSource(),
          provideMessageConversationDataSource(),
          provideSyncState(),
          CoroutineScope(provideIoContext().plus(ComponentExceptionHandler(this))),
      ).also {
        instanceCache[MessagesRepository::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Pairs the moderation API with an ErrorMapper created alongside it.
   */
  fun provideModerationDataSource(): ModerationDataSource {
    return synchronized(ModerationDataSource::class.java) {
      instanceCache[ModerationDataSource::class.java]?.get() as? ModerationDataSource ?: ModerationDataSource(
          provideModerationApi(), ErrorMapper()).also {
        instanceCache[ModerationDataSource::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Wraps the message DAO for status updates in the messages repository.
   */
  fun provideMessageStatusDataSource(): MessageStatusDataSource {
    return synchronized(MessageStatusDataSource::class.java) {
      instanceCache[MessageStatusDataSource::class.java]?.get() as? MessageStatusDataSource
          ?: MessageStatusDataSource(database.messageDao()).also {
            instanceCache[MessageStatusDataSource::class.java] = WeakReference(it)
          }
    }
  }

  fun provideModerationApi(): ModerationApi {
    return synchronized(ModerationApi::class.java) {
      instanceCache[ModerationApi::class.java]?.get() as? ModerationApi
          ?: (provideApiClient(true).create(ModerationApi::class.java) as ModerationApi).also {
            instanceCache[ModerationApi::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the conversation DAO for the repository's conversation counters.
   */
  fun provideConversationCounterDataSource(): ConversationCounterDataSource {
    return synchronized(ConversationCounterDataSource::class.java) {
      instanceCache[ConversationCounterDataSource::class.java]?.get() as? ConversationCounterDataSource
          ?: ConversationCounterDataSource(database.conversationDao()).also {
            instanceCache[ConversationCounterDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Pairs the messages repository with moderation to report a message.
   */
  fun provideReportMessageUseCase(): ReportMessageUseCase {
    return synchronized(ReportMessageUseCase::class.java) {
      instanceCache[ReportMessageUseCase::class.java]?.get() as? ReportMessageUseCase
          ?: ReportMessageUseCase(provideMessagesRepository(), provideModerationDataSource()).also {
            instanceCache[ReportMessageUseCase::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Wraps the partner DAO for the messages repository.
   */
  fun providePartnerCacheDataSource(): PartnerCacheDataSource {
    return synchronized(PartnerCacheDataSource::class.java) {
      instanceCache[PartnerCacheDataSource::class.java]?.get() as? PartnerCacheDataSource
          ?: PartnerCacheDataSource(database.partnerDao()).also {
            instanceCache[PartnerCacheDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Built from three new type mappers, the cached local data cleaner and the message DAO.
   */
  fun provideMessageStore(): MessageStore {
    return synchronized(MessageStore::class.java) {
      instanceCache[MessageStore::class.java]?.get() as? MessageStore ?: MessageStore(
          AttachmentTypeMapper(),
          MessageTypeMapper(),
          MessageStatusMapper(),
          provideLocalDataCleaner(),
          database.messageDao(),
      ).also {
        instanceCache[MessageStore::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Uses the same two DAOs as ConversationMessagesDataSource but is a separate cached object;
   * presence and the repository take it.
   */
  fun provideMessageConversationDataSource(): MessageConversationDataSource {
    return synchronized(MessageConversationDataSource::class.java) {
      instanceCache[MessageConversationDataSource::class.java]?.get() as? MessageConversationDataSource
          ?: MessageConversationDataSource(database.conversationDao(), database.messageDao()).also {
            instanceCache[MessageConversationDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Shared by presence, remote messages and the repository while any of them holds it.
   */
  fun provideConversationStore(): ConversationStore {
    return synchronized(ConversationStore::class.java) {
      instanceCache[ConversationStore::class.java]?.get() as? ConversationStore ?: ConversationStore(
          database.conversationDao(), database.messageDao()).also {
        instanceCache[ConversationStore::class.java] = WeakReference(it)
      }
    }
  }

  /**
   * Wraps the conversation DAO for archive operations in the messages repository.
   */
  fun provideConversationArchiveDataSource(): ConversationArchiveDataSource {
    return synchronized(ConversationArchiveDataSource::class.java) {
      instanceCache[ConversationArchiveDataSource::class.java]?.get() as? ConversationArchiveDataSource
          ?: ConversationArchiveDataSource(database.conversationDao()).also {
            instanceCache[ConversationArchiveDataSource::class.java] = WeakReference(it)
          }
    }
  }

  /**
   * Has no dependencies; cached so a repository built after a miss reuses an existing SyncState
   * while it is still reachable.
   */
  fun provideSyncState(): SyncState {
    return synchronized(SyncState::class.java) {
      instanceCache[SyncState::class.java]?.get() as? SyncState ?: SyncState().also {
        instanceCache[SyncState::class.java] = WeakReference(it)
      }
    }
  }
}
