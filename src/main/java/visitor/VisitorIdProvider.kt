package visitor

import android.content.Context

/** Holds the context whose preferences keep the marketing visitor id. */
class VisitorIdProvider(val context: Context)
