/*
 * Connects the form builder's field-value and submit contracts to a drafts server, keyed by the
 * session's user id and the form's resourceId. Reading, saving, clearing and publishing each first
 * resolve the user id, then call the Rx drafts API. Saving and publishing convert the form with
 * toDraft and attach the remote image URIs held for the ad. Publishing maps the server reply to
 * PublishResult and turns HTTP failures into form-builder or publish exceptions. toPublishError
 * makes the same split as PublishError values, and loading a draft also dispatches an analytics
 * event listing the prefilled fields.
 */
package calvovia.drafts.impl

import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.FieldOrigin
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
import events.EventDispatcher
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import com.google.gson.stream.JsonReader

/**
 * The Rx API serves every FieldsValueRepository and SubmitRepository method, while the suspend API
 * is used only by loadDraftresultsFromServer.
 */
class FormRepository2 constructor(
    private val sessionRepository: CategoryRepository,
    internal val sessionRepositoryNew: CategoryStore,
    private val imagesRepository: ImagesRepository,
    private val draftsAPIOld: DraftRxApi,
    internal val draftsAPI: DraftSuspendApi,
    private val eventDispatcher: EventDispatcher
) : FieldsValueRepository, SubmitRepository<PublishResult> {

    private val dispachers: CoroutineDispatcher = Dispatchers.IO

    override fun clearFieldsValue(form: Form): Single<Boolean> {
        // If the session has no user id, the Maybe completes empty, so no delete is sent and the
        // Single still emits true; a failed delete surfaces as an error.
        return CompletableToSingle<Boolean>(
            MaybeFlatMapCompletable(sessionRepository.getUserId()) { userId: String -> draftsAPIOld.deleteDraft(userId, form.resourceId) },
            { true },
            null
        )
    }

    override fun getFieldsValue(form: Form): Single<Map<String, String>> {
        // Fails with NoSuchElementException when the session has no user id, because toSingle
        // turns the empty Maybe into an error. The analytics consumer runs only after the DTO has
        // become a field map.
        return SingleDoOnSuccess<Map<String, String>>(
            SingleFlatMap(sessionRepository.getUserId().toSingle()) { userId: String ->
                draftsAPIOld.getDraft(userId, form.resourceId)
            }
                .map(
                    Function { dto: DraftDTO ->
                        dto.toFormFields()
                    }
                ),
            Consumer { map: Map<String, String> ->
                //track analytics
                val formFieldsKeys = map
                    .filterValues {
                        // Blank values and the empty JSON array do not count as filled; for
                        // example {price=100, colour=, images=[]} reports only price.
                        it.isNotBlank() && it != "[]"
                    }
                    .keys
                    .toList()
                // The event is sent on every successful load, even when the key list is empty.
                eventDispatcher.dispatch(
                    CalvoViaFieldAutocompletedEvent(formFieldsKeys, FieldOrigin.DRAFT)
                )
            }
        )
    }

    override fun setFieldsValue(form: Form): Single<Boolean> {
        // The DTO the server returns is discarded: success maps to true, and any failure,
        // including a missing user id, propagates as an error.
        return SingleFlatMap(sessionRepository.getUserId().toSingle()) { userId: String ->
            val adId = AdIdentifierFactory.fromForm(form)
            // Image ids are read once at call time, so images added to the repository after this
            // point are not in the saved draft.
            draftsAPIOld
                .updateDraft(
                    userId = userId,
                    draftId = form.resourceId,
                    draftDTO = form.toDraft(imageIds(adId))
                )
        }
            .map(
                Function { _: DraftDTO ->
                    true
                }
            )
    }

    override fun submitForm(form: Form): Single<PublishResult> {
        // The resume below wraps this whole chain, so errors from the user-id lookup and from the
        // mapper also pass through the remapping.
        val published = SingleFlatMap(sessionRepository.getUserId().toSingle()) { userId: String ->
            val adId = AdIdentifierFactory.fromForm(form)
            draftsAPIOld
                .publishDraft(
                    userId = userId,
                    draftId = form.resourceId,
                    draftDTO = form.toDraft(imageIds(adId))
                )
        }
            .map(
                PublishedResultMapper(form)
            )
        return SingleResumeNext<PublishResult>(
            published,
            Function<Throwable, Single<PublishResult>> {
                var draftsError = it
                // Only HttpException errors are remapped. Any other throwable is passed on as it is.
                if (it is HttpException) {
                    // A 5xx status becomes NetworkErrorException, a 400 is inspected for a server
                    // error code, and any other status keeps the original HttpException.
                    draftsError = when(it.code()) {
                        in 500..599 -> NetworkErrorException()
                        400 -> {
                            // The error body is consumed with string() here; a missing body leaves
                            // responseError null, which falls to the else branch and keeps the
                            // HttpException.
                            val responseError = it.response()?.errorBody()?.let{body ->
                                val gson = Gson()
                                val code = TypeToken.get(ErrorResponse::class.java)
                                val adapter = gson.getAdapter(code).read(JsonReader(body.string().reader()))
                                adapter
                            }
                            when {
                                responseError?.code == "CODE_CONSTRAINT_VIOLATION" && responseError.details != null -> {
                                    // LinkedHashMap keeps the server's detail order. Each key
                                    // holds a one-element list, so if two details name the same
                                    // field, the later message replaces the earlier one.
                                    val map = LinkedHashMap<String, List<String>>()
                                    responseError.details!!.forEach { errorField: ErrorDetail ->
                                        val key: String = errorField.field
                                        val value: String = errorField.message!!
                                        map[key] = listOf(value)
                                    }
                                    FieldsBadFilledException(
                                        map,
                                        when {
                                            // DraftCause is attached when at least one detail
                                            // carries DUPLICATE_PHONE; otherwise the cause is
                                            // null.
                                            responseError.details!!.firstOrNull{ it.code == "DUPLICATE_PHONE" } != null -> DraftCause
                                            else -> null
                                        }
                                    )
                                }
                                // Both account-type codes pass the server's message through to the
                                // exception.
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
                // Whatever was chosen, whether remapped or original, is re-emitted as the Single's
                // error.
                Single.error(draftsError) }
        )
    }

    /** After the phone is verified with that SMS code, publishes the user's draft that waited for it. */
    suspend fun loadDraftresultsFromServer(userId: String, code: String): app.filter.state.Deferred<Unit, Throwable> = try {
        // Any Exception from the call is returned as Failure instead of being thrown. The SMS code
        // is sent as a map with the single key code.
        draftsAPI.publishVerifiedPhoneDraft(userId, mapOf("code" to code))
        app.filter.state.Deferred.Success(Unit)
    } catch (e: Exception) {
        app.filter.state.Deferred.Failure(e)
    }

    // Maps a failed publish call to the matching PublishError.
    internal fun toPublishError(error: Throwable): PublishError {
        // Unlike submitForm's handler, each unmatched case ends as NetworkError instead of passing
        // the throwable on: non-HTTP errors, statuses other than 400 and 5xx, and 400s with no
        // body or no matching code.
        if (error is HttpException) {
            return when (error.code()) {
                in 500..599 -> PublishError.NetworkError
                400 -> {
                    val responseError = error.response()?.errorBody()?.let { body ->
                        Gson().getAdapter(TypeToken.get(ErrorResponse::class.java)).read(JsonReader(body.string().reader()))
                    }
                    when {
                        responseError?.code == "CODE_CONSTRAINT_VIOLATION" && responseError.details != null -> {
                            // A constraint violation with any DUPLICATE_PHONE detail is reported
                            // as that case alone; without one it becomes a generic field
                            // validation error, and the per-field messages are not carried.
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
     * Reads the images' current value once, keeps only MediaSource.Remote entries and returns
     * their uri strings; for example, two remote images and one of another kind give a two-element
     * list.
     */
    private fun imageIds(adId: AdIdentifier): java.util.ArrayList<String> =
        imagesRepository
            .observeImages(adId)
            .value
            .filterIsInstance<MediaSource.Remote>()
            .map {
                it.uri
            } as ArrayList<String>

    private class PublishedResultMapper(private val form: Form) : Function<DraftPublishedDTO, PublishResult> {
        override fun apply(t: DraftPublishedDTO): PublishResult {
            // FREE_ADS_LIMIT_EXCEEDED is the only code that yields PendingPayment; OK and any
            // other code give Ok. zipCode stays at its null default in both cases.
            return when (t.resultCode) {
                "FREE_ADS_LIMIT_EXCEEDED" -> PublishResult.PendingPayment(form.resourceId)
                "OK" -> PublishResult.Ok(form.resourceId)
                else -> PublishResult.Ok(form.resourceId)
            }
        }
    }

}
