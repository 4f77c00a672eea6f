package app.motorbike.ads

import It.o_2
import com.fenlelia.motor.calvovia.ads.CancelAdEditRequestDTO
import network.Headers

interface LegacyAdApi {

    /**
     * Uses a relative name, unlike the ad-publisher paths in AdApi.
     */
    @o_2("AccountAdEditCancel")
    @Headers
    fun cancelAdEdit(@It.a_2 cancelEditAdDTO: CancelAdEditRequestDTO): gr.a_2

}
