package ce

import android.net.Uri
import auth.session.Session
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** The sections of the main screen (the older main presenter). */
interface SectionUseCase {
    val sectionRepository: SectionRepository
}

interface SectionRepository {
    fun getSections(): List<Section>
}

/** A section of the main screen, with the links that open it. */
interface Section {
    val uris: List<Uri>
}

/** The sources of the main screen's badge (the older main presenter): [badgeSource], the account's, and [badgeCounter]. */
interface UpdateBadgeUseCase {
    val badgeSource: BadgeSource
    val accountBadgeUseCase: AccountBadgeUseCase
    val badgeCounter: BadgeCounter
    val scheduler: Scheduler
}

interface BadgeSource {
    val badgeRepository: BadgeRepository
}

interface BadgeRepository {
    fun observeBadges(): Observable<List<Any>>
}

interface BadgeCounter {
    fun observeCount(): Observable<Int>
}

/** The signed-in account, and the badge its ads give. */
interface AccountBadgeUseCase {
    val accountRepository: AccountRepository

    fun observeBadge(session: Session): Observable<Int>
}

interface AccountRepository {
    fun observeAccount(): Observable<Optional<Session>>
}

/** No badge count when they fail. */
object BadgeCountFallback : Function<Throwable, Int> {
    override fun apply(t: Throwable): Int = 0
}

/** No account badge when it fails. */
object AccountBadgeFallback : Function<Throwable, Int> {
    override fun apply(t: Throwable): Int = 0
}
