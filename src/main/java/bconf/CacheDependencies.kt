/*
 * Groups what CacheTask needs to open and parse a bconf with Gson.
 */
package bconf

import android.app.Application
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Scheduler

open class CacheDependencies(
  val context: Application,
  val gson: Gson,
  val provider: ContactEvent,
  val io: Scheduler,
)
