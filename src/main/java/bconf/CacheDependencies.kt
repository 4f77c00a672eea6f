package bconf

import android.app.Application
import com.google.gson.Gson
import vr.d_2

/**
 * Open so sources can extend it; type 0 reads provider through context and gson.
 */
open class CacheDependencies(
  val context: Application,
  val gson: Gson,
  val provider: ContactEvent,
  val io: d_2,
)
