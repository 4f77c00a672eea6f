package app.tracking

import android.content.SharedPreferences
import com.google.gson.Gson
import contactdata.ContactData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The contact data a guest gave (name, e-mail, phone), kept in [preferences] as JSON. Observers get
 * the stored data first, then each saved one.
 */
class PreferencesUserDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson,
) : UserDataSource {
    private val userData: BehaviorSubject<ContactData> by lazy {
        preferences.getString(KEY, null)?.let { BehaviorSubject.createDefault(gson.fromJson(it, ContactData::class.java)) }
            ?: BehaviorSubject.create()
    }

    override fun observeUserData(): Observable<ContactData> = userData.hide()

    override fun saveUserData(contactData: ContactData): Completable = Completable.fromAction {
        preferences.edit().putString(KEY, gson.toJson(contactData)).apply()
        userData.onNext(contactData)
    }

    private companion object {
        const val KEY = "contact_data"
    }
}
