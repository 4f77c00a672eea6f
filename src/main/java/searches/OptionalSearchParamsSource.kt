package searches

import app.form.model.AdSearch
import io.reactivex.rxjava3.core.Observable

/** The searches whose ads a search presenter shows, as they change. */
interface OptionalSearchParamsSource {
    fun observe(): Observable<AdSearch>
}
