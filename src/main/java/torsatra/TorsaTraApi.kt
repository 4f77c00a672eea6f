package torsatra

import coches.net.messaging.api.MessagingAdsInfoListDTO
import It.f_2
import It.t_2
import Vg.e_2

/**
 * Fetches info for several ads in one call, passing all ids together.
 */
interface TorsaTraApi {
    @f_2("messaging/ad_list")
    @e_2
    suspend fun fetchAdsInfoList(@t_2("ids") ids: List<String>): MessagingAdsInfoListDTO
}
