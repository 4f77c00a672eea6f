package app.motorbike.ads

import It.f_2
import It.s_2
import com.fenlelia.motor.calvovia.ads.PlateResponseDTO
import network.Headers

interface PlateSpecsApi {

    /**
     * Suspending call. The plate number is placed in the path as one segment.
     */
    @f_2("/vehicle/{plate_number}/car-specs")
    @Headers
    suspend fun getCarSpecs(
        @s_2("plate_number") plateNumber: String
    ): PlateResponseDTO
}
