package bconf

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Scheduler
import java.io.InputStream

/**
 * Where a bconf is read from.
 */
fun interface ContactEvent {
    fun openStream(context: Context): InputStream
}

/**
 * The bconf stored in the app's files (bconf.json), written by each update.
 */
class ListingsSource(
    context: Application,
    gson: Gson,
    io: Scheduler,
) : CacheDependencies(context, gson, ContactEvent { it.openFileInput("bconf.json") }, io) {
    val appContext: Context get() = context

    val jsonConverter: Gson get() = gson
}

/**
 * The bconf bundled with the app (res/raw/bconf.json), used until one is stored.
 */
class SearchSource(
    context: Application,
    gson: Gson,
    io: Scheduler,
) : CacheDependencies(context, gson, ContactEvent { it.resources.openRawResource(coches.net.R.raw.bconf) }, io)
