package adactions

import actionmodel.AdAction

/** Carries out the action picked on the ad [adId]; [fromDetail] tells whether it came from the ad's detail. */
interface AdActionsHandler {
    fun onAction(fromDetail: Boolean, action: AdAction, adId: String)
}
