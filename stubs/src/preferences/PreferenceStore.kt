// Stand-in for the Segment preferences middleware's store (not served): keeps the last traits sent to a destination.
package preferences

class PreferenceStore(val factory: PreferenceStoreFactory) {
    fun save(traits: Map<String, Any?>) {
        factory.sharedPreferences.edit().apply { traits.forEach { (key, value) -> putString(key, value?.toString()) } }.apply()
    }
}
