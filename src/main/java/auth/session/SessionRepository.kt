package auth.session

import Dr.b_2
import android.content.SharedPreferences
import optional.Optionals
import or.e_2
import or.m_2
import qr.r_2
import app.listing.ScreenAction
import sr.i_2
import sr.x_2

/**
 * Reactive access to the session persisted in shared preferences.
 */
class SessionRepository(
    sharedPreferencesFactory: (String) -> SharedPreferences,
) : CategoryRepository {

    /**
     * The preferences are opened on first use. NONE means no locking, so the first access should
     * stay on one thread.
     */
    val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy(LazyThreadSafetyMode.NONE, ScreenAction(sharedPreferencesFactory, 1))

    val sessionSubject = b_2<Optionals<Session>>()

    /**
     * The stored session is read through SessionLoader kind 0. sessionSubject is the second
     * source.
     */
    override fun observeSession(): i_2<Optionals<Session>> =
        gr.j_2.h(
            x_2(SessionLoader(kind = 0, source = this)),
            sessionSubject
        ).j()

    /**
     * Emits the user id as text only while a session is present.
     */
    override fun observeUserId(): r_2<String> =
        qr.h_2(sr.m_2(observeSession()), LoggedInFilter)
            .f(UserIdMapper)

    /**
     * FailureAction gets the same session that was being saved.
     */
    override fun saveSession(session: Session): m_2 =
        m_2(
            e_2(SessionSaveAction(repository = this, session = session)),
            lr.a_2.d,
            lr.a_2.d,
            FailureAction(repository = this, session = session)
        )

    override fun clearSession(): m_2 =
        m_2(
            e_2(SessionClearAction(this, 0)),
            lr.a_2.d,
            lr.a_2.d,
            ClearFailureAction(repository = this)
        )
}
