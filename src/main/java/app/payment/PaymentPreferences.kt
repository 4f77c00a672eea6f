/*
 * Keeps payment values in a private preferences file that opens on first access; savePayValue
 * writes the payValue key with commit, which saves synchronously.
 */
package app.payment

import android.content.Context
import android.content.SharedPreferences

class PaymentPreferences(
    private val context: Context,
) {
    private val preferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences("payment_preferences", Context.MODE_PRIVATE)
    }
    fun preferences(): SharedPreferences = preferences

    fun savePayValue(id: String) {
        preferences.edit().putString("payValue", id).commit()
    }
}
