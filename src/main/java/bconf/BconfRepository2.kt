/*
 * Resolves the bconf from memory, a stored file or a bundled resource, and persists merged
 * updates. getBconf concatenates the three sources, drops invalid configs and keeps the first
 * valid one in BconfMemoryCache. update merges a new config into that result, writes it as JSON to
 * a private file, then refreshes the memory cache.
 */
package bconf

import android.content.Context
import android.util.Log
import app.filter.state.BadgeConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import logging.DebugLog
import io.reactivex.rxjava3.core.Scheduler

class BconfRepository2(
  private val cache: ListingsSource,
  private val memoryCache: BconfMemoryCache,
  private val rawResource: SearchSource,
  private val io: Scheduler,
) : BconfRepository {
  override fun getBconf(): Single<BadgeConfig> {
    // Memory, stored file and bundled resource; the first valid bconf wins
    val memoryBconf = memoryCache.bconf
      .toFlowable()
      .onErrorResumeWith(Flowable.empty())
    val storedBconf = Single.fromCallable(CacheTask(cache, 0x00) as Callable<BadgeConfig>)
      .observeOn(cache.io)
      .toFlowable()
      .onErrorResumeWith(Flowable.empty())
    // The bundled read has no error fallback, so if it fails, getBconf fails.
    val bundledBconf = Single.fromCallable(CacheTask(rawResource, 0x00) as Callable<BadgeConfig>)
      .observeOn(rawResource.io)
      .toFlowable()
    // concat tries the sources in order, and each read is observed on its own scheduler.
    return Flowable.concat(memoryBconf, storedBconf, bundledBconf)
      .filter { it.isValid }
      .doOnNext { memoryCache.bconf = Single.just(it) }
      .firstOrError()
  }

  override fun update(bconf: BadgeConfig): Completable {
    val merger = CallbackAdapter(bconf)
    return getBconf()
      .map(merger)
      // UPDATE FSO
      .doOnSuccess {
        // Locking on cache stops two updates from interleaving their writes to bconf.json. An
        // IOException is only logged, so the memory cache below is still updated.
        synchronized(cache) {
          var fos: FileOutputStream? = null
          var writer: OutputStreamWriter? = null
          try {
            fos = cache.appContext.openFileOutput("bconf.json", Context.MODE_PRIVATE)
            writer = OutputStreamWriter(fos)
            writer.write(cache.jsonConverter.toJson(it))
          } catch (e: IOException) {
            Log.e("BCONF_CACHE", "Error updating bconf", e)
          } finally {
            try {
              writer?.close()
            } catch (e: IOException) {
              DebugLog.logger.warn(e, "Error writting bconf")
            }
            try {
              fos?.close()
            } catch (e: IOException) {
              DebugLog.logger.warn(e, "Error closing bconf FOS")
            }
          }
        }
      }
      // UPDATE MEMORY CACHE
      .doOnSuccess { memoryCache.bconf = Single.just(it as BadgeConfig) }
      .ignoreElement()
      .subscribeOn(io)
  }
}
