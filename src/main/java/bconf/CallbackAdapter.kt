/*
 * Acts as an Rx function, an Rx predicate and a timing callback at once. Each method casts value
 * to the type it expects, so a value of the wrong type throws ClassCastException.
 */
package bconf

import app.filter.state.BadgeConfig
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.internal.ads.YR
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import search.mode.Tooltip
import tooltips.NewsFilter

/**
 * Shared callback whose behaviour depends on what [value] holds: it merges
 * bconfs, checks tooltips or reports ad timings.
 */
class CallbackAdapter(val value: Any) : Function<Any, Any>, Predicate<Any>, YR {
  override fun test(
    element: Any,
  ): Boolean {
    val filter = value as NewsFilter
    val tooltip = element as Tooltip
    // Blocks the calling thread until shouldShow emits.
    return filter.tooltipRepository.shouldShow(tooltip).blockingGet() as Boolean
  }

  override fun apply(
    bconf: Any,
  ): Any {
    val left: BadgeConfig = bconf as BadgeConfig
    val right: BadgeConfig = value as BadgeConfig

    // The current bconf is the receiver and the constructor's value is the argument.
    return left.merge(right)
  }

  override fun b(
    size: Int,
    startMillis: Long,
  ) {
    val reporter = (value as zzk).h
    // The elapsed time is now minus startMillis, for example 1250 - 1000 = 250 ms.
    reporter.c(size, System.currentTimeMillis() - startMillis)
  }

  override fun c(
    size: Int,
    message: String?,
    startMillis: Long,
  ) {
    val reporter = (value as zzk).h
    reporter.d(size, System.currentTimeMillis() - startMillis, null, null, message)
  }
}
