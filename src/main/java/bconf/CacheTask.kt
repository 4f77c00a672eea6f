package bconf

import android.content.Context
import app.filter.state.BadgeConfig
import dalmedex.CoachMarkRepository
import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Callable
import logging.DebugLog

/**
 * Runs one of several background jobs chosen by [type]: 0 reads the bconf,
 * 1 stores the onboarding flag, anything else loads a gallery bucket page.
 */
class CacheTask(private val payload: Any, private val type: Int) : Callable<Any> {

  /**
   * Selects type 0x01, the job that stores the onboarding flag.
   */
  internal constructor(repository: CoachMarkRepository) : this(repository, 0x01) {
  }

  override fun call(): Any {
    return when (type) {
      0x00 -> {
        // Type 0 needs a CacheDependencies payload; any other payload throws ClassCastException.
        val data = payload as CacheDependencies

        val provider = data.provider
        val context = data.context
        val gson = data.gson

        val reader = InputStreamReader(provider.openStream(context))

        try {
          // Gson returns null for an empty stream, which throws NullPointerException here.
          gson.fromJson(reader, BadgeConfig::class.java)!!
        } finally {
          // Close failures are only logged, so an already parsed config is still returned.
          try {
            reader.close()
          } catch (e: IOException) {
            DebugLog.logger.error(e, "Error closing FSO")
          }
        }
      }
      0x01 -> {
        val coachMarkRepository = payload as CoachMarkRepository
        val setOfElement = coachMarkRepository.application
          .getSharedPreferences(
            "onboarding.prefs",
            Context.MODE_PRIVATE,
          )
        // apply writes asynchronously, and this branch returns Unit.
        setOfElement.edit()
          .putInt("SAVE_SEARCH", 1)
          .apply()
      }
      else -> {
        val bucketsResource = payload as BucketsResource
        // A page already loaded is returned as it is.
        bucketsResource
      }
    }
  }
}
