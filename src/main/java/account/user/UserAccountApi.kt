/*
 * Declares Retrofit endpoints for a user account backend: reading, creating and updating a
 * profile, checking whether an email is registered, requesting a data takeout, deleting the user,
 * changing the password, updating consents and uploading an avatar. Apart from the deprecated
 * Observable profile update, every call is a suspend function and must run in a coroutine. For
 * calls that return a body, an HTTP error status is thrown as an exception.
 */
package account.user

import com.fenlelia.motor.account.gigya.model.GigyaUserProfileRequestDTO
import com.fenlelia.motor.account.gigya.model.SessionResponseDTO
import com.fenlelia.motor.account.gigya.model.UpdatePasswordRequestDTO
import com.fenlelia.motor.account.gigya.model.UserProfileResponseDTO
import com.fenlelia.motor.account.user.detail.models.dto.ConsentsDTO
import com.fenlelia.motor.account.user.detail.models.dto.EmailExistDTO
import com.fenlelia.motor.account.user.detail.models.dto.GigyaUpdateUserDetailDTO
import com.fenlelia.motor.account.user.detail.models.dto.ResultAvatarRequestDTO
import com.fenlelia.motor.account.user.detail.models.dto.TakeoutResponseDTO
import io.reactivex.rxjava3.core.Observable
import network.Headers
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAccountApi {

    /**
     * Returns an Observable instead of suspending, but sends the same PUT to the same path as
     * updateUserProfile.
     */
    @Headers
    @Deprecated("Use updateUserProfile instead")
    @PUT(value = "/user/{userId}")
    fun updateUserProfileRx(
        @Path("userId") userId: String,
        @Body request: GigyaUpdateUserDetailDTO
    ): Observable<UserProfileResponseDTO>

    @Headers
    @PUT(value = "/user/{userId}")
    suspend fun updateUserProfile(
        @Path("userId") userId: String,
        @Body request: GigyaUpdateUserDetailDTO
    ): UserProfileResponseDTO

    /**
     * The email goes in the query string, which Retrofit URL-encodes by default.
     */
    @Headers
    @GET(value = "/users/exists")
    suspend fun checkEmailExists(
        @Query("email") email: String
    ): EmailExistDTO

    @Headers
    @GET(value = "/user/{userId}")
    suspend fun getUserProfile(@Path("userId") userId: String): UserProfileResponseDTO

    @Headers
    @POST(value = "/registerLogin")
    suspend fun registerLogin(@Body request: GigyaUserProfileRequestDTO): UserProfileResponseDTO

    @Headers
    @POST(value = "/user/{userId}/takeout")
    suspend fun requestTakeout(
        @Path("userId") userId: String
    ): TakeoutResponseDTO

    /**
     * Returning Response<Unit> means an HTTP error status does not throw here, so the caller must
     * check the status code itself.
     */
    @Headers
    @DELETE(value = "/user/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String): Response<Unit>

    /**
     * This path uses the plural users segment, like the consent and avatar calls, and the response
     * is a session DTO rather than a profile.
     */
    @Headers
    @PUT(value = "/users/{userId}/password")
    suspend fun updatePassword(
        @Path("userId") userId: String,
        @Body request: UpdatePasswordRequestDTO
    ): SessionResponseDTO

    /**
     * Like deleteUser, success is reported only through the Response status, not by an exception.
     */
    @Headers
    @PUT(value = "/users/{userId}/consents")
    suspend fun updateConsents(
        @Path("userId") userId: String,
        @Body consents: ConsentsDTO
    ): Response<Unit>

    /**
     * Sent as multipart form data, so the caller builds the MultipartBody.Part with its part name
     * and media type.
     */
    @Headers
    @Multipart
    @POST(value = "/users/{userId}/avatar")
    suspend fun uploadAvatar(
        @Path("userId") userId: String,
        @Part file: MultipartBody.Part
    ): ResultAvatarRequestDTO
}
