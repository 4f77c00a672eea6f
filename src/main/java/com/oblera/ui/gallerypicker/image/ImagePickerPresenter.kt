/*
 * Forwards picture-grid results to the View. Loaded lists go to showPictures, single received or
 * updated pictures go to showPicture, and each failure goes to showError. The static companion
 * functions are the entry points and take the presenter explicitly.
 */
package com.oblera.ui.gallerypicker.image

import com.oblera.ui.gallerypicker.models.Picture

/**
 * Presenter of the gallery picker's picture grid: hands the pictures loaded, taken or updated to
 * its view.
 */
class ImagePickerPresenter(private val view: View) {

    interface View {
        fun showPictures(pictures: List<Picture>)
        fun showPicture(picture: Picture)
        fun showError(throwable: Throwable)
    }

    companion object {
        /**
         * Elements that are not a Picture are dropped, so a list of three holding one null shows
         * two.
         */
        @JvmStatic
        fun onPicturesLoaded(presenter: ImagePickerPresenter, pictures: List<*>) =
            presenter.view.showPictures(pictures.filterIsInstance<Picture>())

        @JvmStatic
        fun onPicturesLoadedError(presenter: ImagePickerPresenter, throwable: Throwable) = presenter.view.showError(throwable)

        @JvmStatic
        fun onPictureReceived(presenter: ImagePickerPresenter, picture: Picture) = presenter.view.showPicture(picture)

        @JvmStatic
        fun onPictureReceivedError(presenter: ImagePickerPresenter, throwable: Throwable) = presenter.view.showError(throwable)

        @JvmStatic
        fun onPictureUpdated(presenter: ImagePickerPresenter, picture: Picture) = presenter.view.showPicture(picture)

        @JvmStatic
        fun onPictureUpdatedError(presenter: ImagePickerPresenter, throwable: Throwable) = presenter.view.showError(throwable)
    }
}
