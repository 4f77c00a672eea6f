/*
 * Passes each picture operation of a form straight to the ImageRepository, with no work of its
 * own. Each returns a Single of the container the repository answers with. Threading is left to
 * the subscriber.
 */
package com.oblera.formbuilder.usecases

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.repository.ImageRepository
import io.reactivex.rxjava3.core.Single

/**
 * The image operations of a form, through its ImageRepository.
 */
class ImagesUseCases(private val imageRepository: ImageRepository) {

    /**
     * path is the device path, and the helper finds the returned container in its field by that
     * same local path.
     */
    fun uploadImage(form: Form, path: String): Single<ImageContainer> = imageRepository.uploadImage(form, path)

    fun remove(form: Form, imageContainer: ImageContainer): Single<ImageContainer> =
        imageRepository.remove(form, imageContainer)

    fun move(form: Form, imageContainer: ImageContainer, position: Int): Single<ImageContainer> =
        imageRepository.move(form, imageContainer, position)
}
