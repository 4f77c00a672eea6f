/*
 * Retrofit declaration of a POST that cancels an ad edit, addressed by a relative endpoint name
 * and returning only completion.
 */
package app.motorbike.ads

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import com.fenlelia.motor.calvovia.ads.CancelAdEditRequestDTO
import network.Headers

interface LegacyAdApi {

    @POST("AccountAdEditCancel")
    @Headers
    fun cancelAdEdit(@Body cancelEditAdDTO: CancelAdEditRequestDTO): Completable

}
