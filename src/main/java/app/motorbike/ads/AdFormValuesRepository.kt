/*
 * Loads an existing ad's values into a form and submits edits back through the ad API. Loading
 * resolves the session user and fetches the ad, then registers its images in the images repository
 * under the form's ad identifier before mapping the DTO to a value map. Submitting reads those
 * registered images back, keeps only remote ones, and sends a PUT built from the non-blank form
 * values. HTTP failures are translated into network or per-field errors.
 */
package app.motorbike.ads

import android.accounts.NetworkErrorException
import app.users.ImagesRepository
import app.users.MediaSource
import app.users.toAdIdentifier
import auth.session.CategoryRepository
import com.fenlelia.motor.calvovia.ads.AdDTO
import com.fenlelia.motor.calvovia.ads.AdEditedDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.SubmitRepository
import errors.ErrorsDTO
import com.google.gson.stream.JsonReader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import retrofit2.HttpException
import timber.log.Timber
import java.io.StringReader

class AdFormValuesRepository(
    private val sessionRepository: CategoryRepository,
    private val imagesRepository: ImagesRepository,
    private val adsAPI: AdApi,
    private val legacyAdsAPI: LegacyAdApi,
    private val adDTOMapper: AdDTOMapper
) : FieldsValueRepository, SubmitRepository<AdEditedDTO> {

    override fun getFieldsValue(form: Form): Single<Map<String, String>> {
        // getUserId yields a Maybe, and toSingle turns an empty one into an error, so no request
        // is made without a user.
        val adDTO = SingleFlatMap(sessionRepository.getUserId().toSingle()) { userId: String ->
            adsAPI.getAd(userId, form.resourceId)
        }
        val adWithImages = SingleDoOnSuccess(adDTO) { ad: AdDTO ->
            ad.images?.forEach {
                // Images are added before values are mapped, so submitForm can later read them
                // under the same identifier; a null image list adds nothing.
                imagesRepository.add(form.toAdIdentifier(), MediaSource.Remote(it))
            }
        }
        // The error is only logged, then passed on unchanged.
        return SingleDoOnError(adWithImages) { throwable: Throwable ->
            Timber.e(throwable)
        }.map { ad: AdDTO ->
            adDTOMapper.map(ad)
        }
    }

    override fun submitForm(form: Form): Single<AdEditedDTO> {
        // With no user the Maybe is empty and the Completable completes without sending anything,
        // which still yields an AdEditedDTO.
        val update = MaybeFlatMapCompletable(sessionRepository.getUserId()) { userId: String ->
            val adId = form.resourceId
            // Reads the current snapshot of this ad's images; non-Remote entries are dropped and
            // only URLs are sent.
            val images = imagesRepository.observeImages(form.toAdIdentifier()).value
                .filterIsInstance<MediaSource.Remote>()
                .map { it.url }
            adsAPI.updateAd(userId, adId, form.toAdDTO(images))
        }
        // On completion the Single emits an AdEditedDTO carrying the form's resource id.
        val edited = CompletableToSingle<AdEditedDTO>(update, { AdEditedDTO(form.resourceId) }, null)
        return SingleResumeNext(edited) { error: Throwable ->
            Single.error<AdEditedDTO>(error.toSubmitException())
        }
    }

    /**
     * Saving values locally does nothing and always reports success, and clearing behaves the same
     * way.
     */
    override fun setFieldsValue(form: Form): Single<Boolean> {
        return Single.just(true)
    }

    override fun clearFieldsValue(form: Form): Single<Boolean> {
        return Single.just(true)
    }
}

// Only non-blank form values are sent to the ad publisher.
private fun Form.toAdDTO(images: List<String>): AdDTO {
    // Removing blank strings here means a cleared field becomes null in the DTO rather than an
    // empty string.
    val values = formValues.filterValues { it.isNotBlank() }
    return AdDTO(
        adId = resourceId,
        makeId = values["makeId"],
        fuelId = values["fuelId"],
        year = values["year"],
        modelId = values["modelId"],
        model = values["model"],
        bodyTypeId = values["bodyTypeId"],
        powerElectric = values["powerElectric"],
        cubicCapacity = values["cubicCapacity"],
        colour = values["colour"],
        mileage = values["mileage"],
        price = values["price"],
        comments = values["comments"],
        provinceId = values["provinceId"],
        phone = values["phone"],
        email = values["email"],
        images = images,
        publicationOrigin = "motos"
    )
}

// Server errors become a network error; constraint violations on 400 become per-field form errors.
private fun Throwable.toSubmitException(): Throwable {
    if (this !is HttpException) {
        return this
    }
    val code = code()
    // For example, a 503 becomes NetworkErrorException, a 404 passes through unchanged, and only a
    // 400 goes on to have its body parsed.
    if (code in 500..599) {
        return NetworkErrorException()
    }
    if (code != 400) {
        return this
    }
    val body = response()?.errorBody()

    val fieldsErrors: ErrorsDTO? = body?.let {
        Gson().getAdapter(TypeToken.get(ErrorsDTO::class.java)).read(JsonReader(StringReader(it.string())))
    }

    if (fieldsErrors != null
        && fieldsErrors.code == "CODE_CONSTRAINT_VIOLATION"
        && fieldsErrors.errors != null
    ) {
        // Messages are grouped by field name and null messages are dropped, so a field can map to
        // an empty list.
        val errorsMap = fieldsErrors.errors!!.groupBy { it.field }.mapValues { errorsList ->
            errorsList.value.mapNotNull { it.message }
        }

        return FieldsBadFilledException(errorsMap)
    }
    return this
}
