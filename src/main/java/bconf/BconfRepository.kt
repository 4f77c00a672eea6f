package bconf

import app.filter.state.BadgeConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The bconf: the app's dictionaries (makes, models, provinces, ranges …), read from memory, the
 * stored file or the bundled copy, and merged with updates from the backend.
 */
interface BconfRepository {
    fun getBconf(): Single<BadgeConfig>

    fun update(bconf: BadgeConfig): Completable
}
