package v4

import android.content.Context

/** Hands on the Context that the default shared preferences are opened with. */
class ContextProvider(@JvmField val context: Context)
