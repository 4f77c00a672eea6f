package carspec

import app.filter.state.Deferred
import app.motorbike.ads.ModelPlateResponse
import app.motorbike.ads.PlateSpecsApi

/** The vehicles a number plate names, from the backend. */
class CarSpecByPlateApiDataSource(private val api: PlateSpecsApi) {
    suspend fun fetch(plate: String): Deferred<ModelPlateResponse, Throwable> =
        runCatching { api.getCarSpecs(plate) }.fold({ Deferred.Success(it) }, { Deferred.Failure(it) })
}
