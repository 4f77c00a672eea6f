package coches.net.user.detail.repositories

import account.user.UserAccountApi
import app.filter.state.Deferred
import app.model.LoggedUser
import app.picture.PictureUpload
import com.fenlelia.motor.account.gigya.model.UserProfileResponseDTO
import com.fenlelia.motor.account.user.detail.models.dto.GigyaUpdateUserDetailDTO
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The user from the user service, kept locally and published on userFlow.
 */
class UserDetailRepositoryHolder(
    val userApi: UserAccountApi,
    val localDataSource: UserLocalDataSource,
) : UserRepositoryNew {

    val userFlow = MutableStateFlow(localDataSource.read())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun getUserFlow(userId: Int): Flow<LoggedUser?> = userFlow.map { user -> user?.takeIf { it.id == userId } }

    override fun observeUserDetail(user: LoggedUser): Deferred<LoggedUser, Nothing> {
        localDataSource.save(user)
        userFlow.value = user
        return Deferred.Success(user)
    }

    override suspend fun getUser(userId: Int): Any = fetchUser(userId)

    override suspend fun updateUser(user: LoggedUser): Any = saveUser(user)

    override fun uploadPicture(path: String, upload: PictureUpload): Any = scope.launch {
        val userId = userFlow.value?.id
        val file = File(path)
        val url = runCatching {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
            userApi.uploadAvatar(userId.toString(), part).url
        }.getOrNull()
        upload.onResult(url)
    }

    private suspend fun fetchUser(userId: Int): LoggedUser =
        userApi.getUserProfile(userId.toString()).toLoggedUser().also { observeUserDetail(it) }

    private suspend fun saveUser(user: LoggedUser): LoggedUser {
        val request = GigyaUpdateUserDetailDTO(user.name, user.lastName, user.phone, user.zipCode, user.gender, user.birthDate)
        return userApi.updateUserProfile(user.id.toString(), request).toLoggedUser().also { observeUserDetail(it) }
    }

    private fun UserProfileResponseDTO.toLoggedUser() =
        LoggedUser(id, email, name, lastName, phone, zipCode, gender, birthDate, avatarUrl)
}
