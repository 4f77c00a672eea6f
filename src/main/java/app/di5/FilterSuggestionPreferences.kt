/*
 * Declares the preference keys and the Context DataStore that the suggestion repository reads and
 * writes.
 */
package app.di5

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val tooltipStateKey = stringPreferencesKey("tooltipState")
val showSuggestionsKey = booleanPreferencesKey("showSuggestions")
val discardedKey = stringSetPreferencesKey("discarded")

/**
 * A top-level delegate keeps one DataStore per process for this file name.
 */
val Context.dataStore by preferencesDataStore(name = "tooltip_filter_suggestion")
