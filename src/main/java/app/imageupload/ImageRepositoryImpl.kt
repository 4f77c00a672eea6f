/*
 * Uploads form images to the ad publisher service for the form builder's image repository, while
 * remove and move just hand the given container back. An upload turns the form into an ad
 * identifier. On subscription it then gets the user id and resizes the file at the path, and
 * passes both to an ImageUploadFunction that picks the draft or ad endpoint. The local path is
 * paired with the URL the server returns.
 */
package app.imageupload

import app.users.AdIdentifier
import app.users.toAdIdentifier
import auth.session.CategoryRepository
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.repository.ImageRepository
import com.oblera.formrepository.images.GlideImageResizer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

class ImageRepositoryImpl(
    val resizer: GlideImageResizer,
    val sessionRepository: CategoryRepository,
    val service: ImageUploadApi
) : ImageRepository {

    override fun uploadImage(form: Form, imagePath: String): Single<ImageContainer> {
        return uploadImageForAd(form.toAdIdentifier(), imagePath)
    }

    override fun remove(form: Form, imageContainer: ImageContainer): Single<ImageContainer> {
        // Nothing is sent to the server, so the returned container is the same one that was passed
        // in.
        return SingleFromCallable { imageContainer }
    }

    /**
     * The index is ignored and no request is made, so the order is not kept anywhere.
     */
    override fun move(form: Form, imageContainer: ImageContainer, index: Int): Single<ImageContainer> {
        return SingleFromCallable { imageContainer }
    }

    // Zips the user id with the resized image, uploads it and takes the first result
    fun uploadImageForAd(adId: AdIdentifier, imagePath: String): Single<ImageContainer> {
        val upload = ImageUploadFunction(adId, this)
        // The zip lambda returns the upload Single itself, so flatMap subscribes to it. Only then
        // does the request run, and map wraps the response as an ImageContainer.
        return Single.zip(
            sessionRepository.getUserId().toSingle(),
            SingleFromCallable { resizer.resize(imagePath) }
        ) { userId: String, image: ByteArray -> upload(userId, image) }
            .flatMap { it }
            .map { image -> ImageContainer(imagePath, image.url) }
    }
}
