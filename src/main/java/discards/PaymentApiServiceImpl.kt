package discards

import android.content.Context

/** Keeps the ads the user discarded, so searches can leave them out. */
class PaymentApiServiceImpl(context: Context) {
    private val store = context.getSharedPreferences("discarded_ads", Context.MODE_PRIVATE)

    fun discard(adId: String) {
        val ids = store.getStringSet(KEY, emptySet()).orEmpty()
        store.edit().putStringSet(KEY, ids + adId).apply()
    }

    fun discardedIds(): Set<String> = store.getStringSet(KEY, emptySet()).orEmpty()

    private companion object {
        const val KEY = "ids"
    }
}
