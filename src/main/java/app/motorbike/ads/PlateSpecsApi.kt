/*
 * Suspending Retrofit call that looks up vehicle specs by plate number and returns a
 * ModelPlateResponse.
 */
package app.motorbike.ads

import retrofit2.http.GET
import retrofit2.http.Path
import network.Headers

interface PlateSpecsApi {

    @GET("/vehicle/{plate_number}/car-specs")
    @Headers
    suspend fun getCarSpecs(
        @Path("plate_number") plateNumber: String
    ): ModelPlateResponse
}
