/*
 * Registers the application's preferences DataStore with Koin as a single definition built from
 * the Koin Android context.
 */
package app.di3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

const val PREFERENCES_NAME = "mobility_services_preferences"

/**
 * The delegate keeps one instance per process, since two DataStores on one file would fail.
 */
private val Context.dataStore by preferencesDataStore(
    name = PREFERENCES_NAME,
)

val module: Module = module {
    single {
        androidContext().dataStore
    }
}
