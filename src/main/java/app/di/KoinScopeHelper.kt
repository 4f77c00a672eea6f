package app.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/**
 * The Koin container a screen resolves its dependencies from.
 */
object KoinScopeHelper {
    fun get(component: ComponentCallbacks): Koin = component.getKoin()
}
