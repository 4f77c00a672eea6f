package app.users

import auth.session.CategoryRepository
import calvovia.drafts.impl.DraftRxApi
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.mapper.FormMapper
import formid.ContactBook
import io.reactivex.rxjava3.core.Single

/**
 * The ad insertion form: the fields of the form definition, about the draft the user is writing
 * (the server opens one when there is none). The draft becomes the form's ad, and its pictures are
 * the ones the image field shows.
 */
class UserAccountStore(
    private val sessionRepository: CategoryRepository,
    private val draftsApi: DraftRxApi,
    private val formDataSource: FormDataSource,
    private val imagesRepository: ImagesRepository,
    private val formIdRepository: ContactBook,
) : FormRepository {
    override fun getForm(formIdentifier: FormIdentifier): Single<Form> =
        sessionRepository.getUserId().toSingle().flatMap { userId -> draftsApi.getOngoingDraft(userId) }.flatMap { draft ->
            formDataSource.getForm(formIdentifier).map { resource ->
                FormMapper.map(resource.formDto, draft.adId).also { form ->
                    val adId = form.toAdIdentifier()
                    formIdRepository.setAdId(adId)
                    imagesRepository.imagesState(adId).value = draft.images.orEmpty().map { MediaSource.Remote(it) }
                }
            }
        }
}
