package app.motorbike.ads

import It.f_2
import It.p_2
import It.s_2
import com.fenlelia.motor.calvovia.ads.AdDTO
import gr.o_2
import network.Headers

interface AdApi {

    @f_2("/ad-publisher/motorbikes/users/{userId}/ads/{adId}")
    @Headers
    fun getAd(@s_2("userId") userId: String, @s_2("adId") adId: String): o_2<AdDTO>

    /**
     * Uses the same path as getAd. The body is built only from non-blank form values.
     */
    @p_2("/ad-publisher/motorbikes/users/{userId}/ads/{adId}")
    @Headers
    fun updateAd(@s_2("userId") userId: String, @s_2("adId") adId: String, @It.a_2 adDTO: AdDTO): gr.a_2

}
