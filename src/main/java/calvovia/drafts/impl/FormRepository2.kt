package calvovia.drafts.impl

import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.PriceSource
import android.accounts.NetworkErrorException
import api.ErrorDetail
import api.ErrorResponse
import app.users.AdIdentifier
import app.users.AdIdentifierFactory
import app.users.ImagesRepository
import app.users.MediaSource
import auth.session.CategoryRepository
import auth.session.CategoryStore
import com.fenlelia.motor.calvovia.drafts.DraftDTO
import com.fenlelia.motor.calvovia.drafts.DraftPublishedDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.SubmitRepository
import cs.A_2
import drafts.NewsFilter
import events.EventDispatcher
import gr.o_2

class FormRepository2 constructor(
    private val sessionRepository: CategoryRepository,
    private val sessionRepositoryNew: CategoryStore,
    private val imagesRepository: ImagesRepository,
    private val draftsAPIOld: DraftRxApi,
    private val draftsAPI: DraftSuspendApi,
    private val eventDispatcher: EventDispatcher
) : FieldsValueRepository, SubmitRepository<PublishResult> {

    private val dispachers: A_2 = ks.b_2.b

    override fun clearFieldsValue(form: Form): o_2<Boolean> {
        return or.o_2<Boolean>(
            qr.j_2(sessionRepository.getUserId(), NewsFilter(this, form.resourceId)),
            { true },
            null
        )
    }

    /**
     * Loads the saved draft for the current user and this form, and returns it as form field
     * values.
     */
    override fun getFieldsValue(form: Form): o_2<Map<String, String>> {
        return tr.g_2<Map<String, String>>(
            tr.j_2(sessionRepository.getUserId().j()) { userId: String ->
                draftsAPIOld.getDraft(userId, form.resourceId)
            }
                .f(
                    jr.h_2 { dto: DraftDTO ->
                        dto.toFormFields()
                    }
                ),
            jr.e_2 { map: Map<String, String> ->
                //track analytics
                val formFieldsKeys = map
                    .filterValues {
                        // A value of "[]" counts as empty, so only fields that really have content
                        // are reported.
                        it.isNotBlank() && it != "[]"
                    }
                    .keys
                    .toList()
                // Analytics are sent as a side effect of reading the draft. The field values pass
                // through unchanged.
                eventDispatcher.dispatch(
                    CalvoViaFieldAutocompletedEvent(formFieldsKeys, PriceSource.DRAFT)
                )
            }
        )
    }

    /**
     * Saves the form as a draft. Any reply from updateDraft maps to true, and failures pass
     * through as errors.
     */
    override fun setFieldsValue(form: Form): o_2<Boolean> {
        return tr.j_2(sessionRepository.getUserId().j()) { userId: String ->
            val adId = AdIdentifierFactory.fromForm(form)
            // Only remote media are sent as image IDs, so local media are left out of the draft.
            draftsAPIOld
                .updateDraft(
                    userId = userId,
                    adId = form.resourceId,
                    draftRequest = form.toDraft(imageIds(adId))
                )
        }
            .f(
                jr.h_2 { _: DraftDTO ->
                    true
                }
            )
    }

    /**
     * Publishes the draft and turns known server rejections into errors the form can show.
     */
    override fun submitForm(form: Form): o_2<PublishResult> {
        val published = tr.j_2(sessionRepository.getUserId().j()) { userId: String ->
            val adId = AdIdentifierFactory.fromForm(form)
            draftsAPIOld
                .publishDraft(
                    userId = userId,
                    adId = form.resourceId,
                    draftRequest = form.toDraft(imageIds(adId))
                )
        }
            .f(
                PublishedResultMapper(form)
            )
        return tr.s_2<PublishResult>(
            published,
            jr.h_2<Throwable, o_2<PublishResult>> {
                var draftsError = it
                // Only Et.m_2 errors are remapped. Any other throwable is passed on as it is.
                if (it is Et.m_2) {
                    draftsError = when(it.a) {
                        in 500..599 -> NetworkErrorException()
                        400 -> {
                            // If there is no body, responseError is null and the original error is
                            // kept.
                            val responseError = it.c?.c?.let{body ->
                                val gson = Gson()
                                val code = TypeToken.get(ErrorResponse::class.java)
                                val adapter = gson.getAdapter(code).read(Vo.a_2(body.m().reader()))
                                adapter
                            }
                            when {
                                responseError?.code == "CODE_CONSTRAINT_VIOLATION" && responseError.details != null -> {
                                    // Each detail becomes field -> [message]. If a field repeats,
                                    // the later message overwrites the earlier one.
                                    val map = LinkedHashMap<String, Any>()
                                    responseError.details!!.forEach { errorField: ErrorDetail ->
                                        val key: String = errorField.field
                                        val value: String = errorField.message!!
                                        map[key] = listOf(value)
                                    }
                                    FieldsBadFilledException(
                                        map,
                                        when {
                                            // One DUPLICATE_PHONE detail is enough to select the
                                            // duplicated-phone target for the whole error.
                                            responseError.details!!.firstOrNull{ it.code == "DUPLICATE_PHONE" } != null -> DuplicatedPhoneTarget
                                            else -> TitledDetailTarget
                                        }
                                    )
                                }
                                responseError?.code == "USER_PROFESSIONAL" -> {
                                    ProfessionalUserPublishException(responseError.message)
                                }
                                responseError?.code == "USER_JOKER" -> {
                                    JokerUserException(responseError.message)
                                }
                                else -> draftsError
                            }
                        }
                        else -> draftsError
                    }
                }
                // This branch only handles failures, so the result is always an error, either
                // mapped or original.
                o_2.d(draftsError) }
        )
    }

    // Maps a failed publish call to the matching PublishError.
    private fun toPublishError(error: Throwable): PublishError {
        // In this mapping, every unrecognised status, code or throwable falls back to
        // NetworkError.
        if (error is Et.m_2) {
            return when (error.a) {
                in 500..599 -> PublishError.NetworkError
                400 -> {
                    val responseError = error.c?.c?.let { body ->
                        Gson().getAdapter(TypeToken.get(ErrorResponse::class.java)).read(Vo.a_2(body.m().reader()))
                    }
                    when {
                        responseError?.code == "CODE_CONSTRAINT_VIOLATION" && responseError.details != null -> {
                            // Duplicate phone takes precedence over the other field errors in the
                            // same response.
                            if (responseError.details!!.any { it.code == "DUPLICATE_PHONE" }) {
                                PublishError.DuplicatedPhoneException
                            } else {
                                PublishError.FieldValidationException
                            }
                        }
                        responseError?.code == "USER_PROFESSIONAL" -> PublishError.ProfessionalUserPublishException(responseError.message)
                        responseError?.code == "USER_JOKER" -> PublishError.JokerUserException(responseError.message)
                        else -> PublishError.NetworkError
                    }
                }
                else -> PublishError.NetworkError
            }
        }
        return PublishError.NetworkError
    }

    /**
     * Uses the current value of the media items for this ad and keeps only the remote URIs.
     */
    private fun imageIds(adId: AdIdentifier): java.util.ArrayList<String> =
        imagesRepository
            .getMedia(adId)
            .items
            .value
            .filterIsInstance<MediaSource.Remote>()
            .map {
                it.uri
            } as ArrayList<String>

    /**
     * Only FREE_ADS_LIMIT_EXCEEDED means payment is pending. Every other result code, including
     * unknown ones, is treated as a successful publish.
     */
    private class PublishedResultMapper(private val form: Form) : jr.h_2<DraftPublishedDTO, PublishResult> {
        override fun apply(t: DraftPublishedDTO): PublishResult {
            return when (t.resultCode) {
                "FREE_ADS_LIMIT_EXCEEDED" -> PublishResult.PendingPayment(form.resourceId)
                "OK" -> PublishResult.Ok(form.resourceId)
                else -> PublishResult.Ok(form.resourceId)
            }
        }
    }

}
