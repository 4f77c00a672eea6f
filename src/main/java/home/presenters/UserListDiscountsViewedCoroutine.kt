/*
 * Marks the discounts bottom sheet as viewed on the given preferences repository.
 */
package home.presenters

import preferences.UserPreferencesRepository as NetworkInterceptor

suspend fun discountsBottomSheetViewed(
    networkInterceptor: NetworkInterceptor
) {
    networkInterceptor.setDiscountsViewed()
}
