/*
 * Keeps an ID in the private "Settings" preferences file: one call returns the stored ID and
 * generates and saves one when none is stored, while another only reads a separate stored string.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import android.content.SharedPreferences
import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {
    companion object {
        private const val ID = "sui_ac_id"
        private const val SUI_ID = "suiId"

        fun getCachedIDOrCreateNew(context: Context): String {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                SHARED_PREFS_FILE,  //SharedPreference name
                0
            )
            // A missing key and a stored empty string both come back as empty, so either case
            // leads to a new ID.
            var id = sharedPreferences.getString(ID, "") ?: ""
            if (id.isEmpty()) {
                id = IDGen.generateID()
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later calls in the same process get this ID.
                sharedPreferences.edit().putString(ID, id).apply()
            }

            return id
        }

        const val SHARED_PREFS_FILE = "Settings"

        fun getCachedOldSuiJson(context: Context): String? {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                SHARED_PREFS_FILE,  //SharedPreference name
                0
            )
            // Returns null when nothing is stored under this key, and never writes.
            return sharedPreferences.getString(SUI_ID, null)
        }
    }
}
