package app.motorbike.ads

import android.accounts.NetworkErrorException
import app.users.ImagesRepository
import app.users.MediaSource
import app.users.getAdIdentifier
import auth.session.CategoryRepository
import com.fenlelia.motor.calvovia.ads.AdDTO
import com.fenlelia.motor.calvovia.ads.AdEditedDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.SubmitRepository
import Et.m_2
import errors.ErrorsDTO
import gr.o_2
import Vo.a_2
import java.io.StringReader

class AdFormValuesRepository(
    private val sessionRepository: CategoryRepository,
    private val imagesRepository: ImagesRepository,
    private val adsAPI: AdApi,
    private val legacyAdsAPI: LegacyAdApi,
    private val adDTOMapper: AdDTOMapper
) : FieldsValueRepository, SubmitRepository<AdEditedDTO> {

    /**
     * Loads the ad for the current user, registers each of its remote images under the form's ad
     * identifier, then maps the ad to field values. A null image list registers nothing.
     */
    override fun getFieldsValue(form: Form): o_2<Map<String, String>> {
        val adDTO = tr.j_2(sessionRepository.getUserId().j()) { userId: String ->
            adsAPI.getAd(userId, form.resourceId)
        }
        val adWithImages = tr.g_2(adDTO) { ad: AdDTO ->
            ad.images?.forEach {
                imagesRepository.addImage(form.getAdIdentifier(), MediaSource.Remote(it))
            }
        }
        return tr.e_2(adWithImages) { throwable: Throwable ->
            Jt.a_2.a.e(throwable)
        }.f { ad: AdDTO ->
            adDTOMapper.map(ad)
        }
    }

    override fun submitForm(form: Form): o_2<AdEditedDTO> {
        val update = qr.j_2(sessionRepository.getUserId()) { userId: String ->
            val adId = form.resourceId
            // Only remote images are sent, so any other media source in the list is left out of
            // the update.
            val images = imagesRepository.getImages(form.getAdIdentifier()).value
                .filterIsInstance<MediaSource.Remote>()
                .map { it.url }
            adsAPI.updateAd(userId, adId, form.toAdDTO(images))
        }
        val edited = or.o_2<AdEditedDTO>(update, showMarkAsSoldContentMobile(form), null)
        return tr.s_2(edited) { error: Throwable ->
            o_2.d<AdEditedDTO>(error.toSubmitException())
        }
    }

    /**
     * Nothing is stored locally here, so setting and clearing always report success.
     */
    override fun setFieldsValue(form: Form): o_2<Boolean> {
        return o_2.e(true)
    }

    override fun clearFieldsValue(form: Form): o_2<Boolean> {
        return o_2.e(true)
    }
}

// Only non-blank form values are sent to the ad publisher.
private fun Form.toAdDTO(images: List<String>): AdDTO {
    // Blank values are dropped so the DTO field stays null instead of empty. For example, a price
    // of "  " gives price = null.
    val values = formValues.filterValues { it.isNotBlank() }
    return AdDTO(
        id = resourceId,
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
        vehicleType = "motos"
    )
}

// Server errors become a network error; constraint violations on 400 become per-field form errors.
private fun Throwable.toSubmitException(): Throwable {
    if (this !is m_2) {
        return this
    }
    val code = a
    // Any 5xx status becomes a NetworkErrorException. Other statuses except 400 are returned
    // unchanged.
    if (code in 500..599) {
        return NetworkErrorException()
    }
    if (code != 400) {
        return this
    }
    // Without a body there are no field errors to parse, and the original error is returned.
    val body = c?.c

    val fieldsErrors: ErrorsDTO? = body?.let {
        Gson().getAdapter(TypeToken.get(ErrorsDTO::class.java)).b(a_2(StringReader(it.m())))
    }

    if (fieldsErrors != null
        && fieldsErrors.code == "CODE_CONSTRAINT_VIOLATION"
        && fieldsErrors.errors != null
    ) {
        // Errors are grouped by field, and null messages are dropped, so a field can map to an
        // empty list. For example, two errors on "price" give "price" mapped to both messages.
        val errorsMap = fieldsErrors.errors!!.groupBy { it.field }.mapValues { errorsList ->
            errorsList.value.mapNotNull { it.message }
        }

        return FieldsBadFilledException(errorsMap)
    }
    return this
}
