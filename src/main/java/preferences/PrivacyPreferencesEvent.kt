/*
 * Single-use events the privacy screen reacts to: segmented ads, account deletion and data
 * takeout. Only TakeoutCompleted carries data, its count.
 */
package preferences

/** What the privacy screen tells the user once. */
sealed class PrivacyPreferencesEvent {
    object SegmentedAdsEnabled : PrivacyPreferencesEvent()
    object SegmentedAdsUpdated : PrivacyPreferencesEvent()
    object DeleteAccountFailed : PrivacyPreferencesEvent()
    object DeleteAccountSucceeded : PrivacyPreferencesEvent()
    data class TakeoutCompleted(val count: Int) : PrivacyPreferencesEvent()
    object TakeoutInProgress : PrivacyPreferencesEvent()
    object TakeoutFailed : PrivacyPreferencesEvent()
}
