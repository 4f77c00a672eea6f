package app.imageupload

import app.users.AdIdentifier
import app.users.toAdIdentifier
import auth.session.CategoryRepository
import com.google.android.gms.internal.ads.S4_2
import com.google.android.gms.internal.ads.zs_2
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.repository.ImageRepository
import com.oblera.formrepository.images.GlideImageResizer
import gr.j_2
import gr.o_2
import sr.n_2
import sr.r_2
import tr.m_2

class ImageRepositoryImpl(
    val resizer: GlideImageResizer,
    val sessionRepository: CategoryRepository,
    val service: ImageUploadApi
) : ImageRepository {

    /**
     * The form only supplies its AdIdentifier, which picks the drafts or ads endpoint.
     */
    override fun uploadImage(form: Form, imagePath: String): o_2<ImageContainer> {
        return uploadImageForAd(form.toAdIdentifier(), imagePath)
    }

    /**
     * The result is built from imageContainer alone; neither the service nor the form is
     * consulted.
     */
    override fun remove(form: Form, imageContainer: ImageContainer): o_2<ImageContainer> {
        return m_2(ImageContainerCallable(imageContainer))
    }

    /**
     * As with remove, only imageContainer is used; index does not reach the service.
     */
    override fun move(form: Form, imageContainer: ImageContainer, index: Int): o_2<ImageContainer> {
        return m_2(ImageContainerCallable(imageContainer))
    }

    // Zips the user id with the resized image, uploads it and takes the first result
    fun uploadImageForAd(adId: AdIdentifier, imagePath: String): o_2<ImageContainer> {
        return n_2(
            r_2(
                j_2.y(
                    sessionRepository.userId().j().n(),
                    m_2(ArticleState(this, imagePath)).n(),
                    zs_2(ImageUploadFunction(adId, this), 6)
                ),
                lr.a_2.a,
                Int.MAX_VALUE,
                gr.e_2.a
            )
        )
            .f(S4_2(this, imagePath))
    }
}
