/*
 * Adapts the last-call network service, imported as LastCallService because it shares this class's
 * simple name, to LastCallDataSource. Service results and HTTP or I/O failures are returned as
 * Deferred.Success or Deferred.Failure rather than thrown. An IOException always becomes
 * NetworkError. For the two status reads any HTTP error becomes UnknownError, while the two lead
 * posts parse the error body with Gson and map known codes to specific DealerRepository failures.
 * Exceptions of other types are not caught and reach the caller.
 */
package app.lastcall

import app.filter.state.Deferred
import app.network.ErrorCodeParser
import coches.net.lastcall.api.LastCallLeadTwoDealersResponseDTO
import coches.net.lastcall.api.LastCallRequestDTO
import com.google.gson.Gson
import lastcall.network.LastCallApi as LastCallService
import retrofit2.HttpException
import java.io.IOException

class LastCallApi constructor(
    private val api: LastCallService,
    private val gson: Gson,
) : LastCallDataSource {

    override suspend fun getLastCall(makeId: String, userId: String) : Deferred<String?, DealerRepository> =
        try {
            // The status may be null and is passed on unchanged as a success.
            val status: String? = api.fetchUserLastCall(makeId, userId).status
            Deferred.Success(status)
        } catch (ex: HttpException) {
            Deferred.Failure(DealerRepository.UnknownError)
        } catch (ex: IOException) {
            Deferred.Failure(DealerRepository.NetworkError)
        }

    override suspend fun getLastCallWithAdId(makeId: String, userId: String, adId: String): Deferred<String?, DealerRepository> =
        try {
            val status: String? = api.fetchLastCall(makeId, userId, adId).status
            Deferred.Success(status)
        } catch (ex: HttpException) {
            Deferred.Failure(DealerRepository.UnknownError)
        } catch (ex: IOException) {
            Deferred.Failure(DealerRepository.NetworkError)
        }

    override suspend fun sendLastCallLead(dto: LastCallRequestDTO): Deferred<String, DealerRepository> =
        try {
            val lastCallId = api.postLastCall(dto).id
            Deferred.Success(lastCallId)
        } catch (ex: HttpException) {
            // Reads the error code from the HTTP error body; an unrecognised code falls back to
            // UnknownError.
            val code = ErrorCodeParser.parse(ex, gson).code()
            when(code) {
                "ORIGIN_NOT_SUITABLE_FOR_LC" -> Deferred.Failure(DealerRepository.OriginNotSuitable)
                "LASTCALL_ALREADY_EXISTS" -> Deferred.Failure(DealerRepository.LastCallAlreadyExists)
                "DEALER_ALREADY_CONTACTED" -> Deferred.Failure(DealerRepository.DealerAlreadyContacted)
                "DEALER_NOT_FOUND" -> Deferred.Failure(DealerRepository.DealerNotFound)
                else -> Deferred.Failure(DealerRepository.UnknownError)
            }

        } catch (ex: IOException) {
            Deferred.Failure(DealerRepository.NetworkError)
        }

    override suspend fun sendLastCallLeadTwoDealers(dto: LastCallRequestDTO): Deferred<LastCallLeadTwoDealersResponse, DealerRepository> =
        try {
            val dtoResponse: LastCallLeadTwoDealersResponseDTO = api.postLastCallMultiple(dto)
            // Only the count of created last calls and the far-dealers flag are copied into the
            // domain response.
            Deferred.Success(LastCallLeadTwoDealersResponse(dtoResponse.numberOfCreatedLastCalls, dtoResponse.areDealersFar))
        } catch (ex: HttpException) {
            // Uses the same code-to-failure mapping as the single-dealer post.
            val code = ErrorCodeParser.parse(ex, gson).code()
            when(code) {
                "ORIGIN_NOT_SUITABLE_FOR_LC" -> Deferred.Failure(DealerRepository.OriginNotSuitable)
                "LASTCALL_ALREADY_EXISTS" -> Deferred.Failure(DealerRepository.LastCallAlreadyExists)
                "DEALER_ALREADY_CONTACTED" -> Deferred.Failure(DealerRepository.DealerAlreadyContacted)
                "DEALER_NOT_FOUND" -> Deferred.Failure(DealerRepository.DealerNotFound)
                else -> Deferred.Failure(DealerRepository.UnknownError)
            }

        } catch (ex: IOException) {
            Deferred.Failure(DealerRepository.NetworkError)
        }


}
