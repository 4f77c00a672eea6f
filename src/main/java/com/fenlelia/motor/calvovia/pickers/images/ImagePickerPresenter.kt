/*
 * Drives an image picker screen: permission results decide whether albums load, the storage
 * fallback dialog appears or the camera opens. Album and picture lists are loaded off the main
 * thread and handed to the view on the injected main scheduler. Each load is a Single run on its
 * use case's own ioScheduler, and its subscription goes into one shared CompositeDisposable.
 * Clearing that container in onStop drops results that arrive after the owner stops. Errors from
 * either load are only logged, and a camera picture reaches the view directly without any loading.
 */
package com.fenlelia.motor.calvovia.pickers.images

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.ui.gallerypicker.models.Picture
import android.Manifest
import android.net.Uri
import com.oblera.ui.gallerypicker.models.Bucket
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import qr.EmptyImageListException
import qr.LoadBucketsUseCase
import qr.LoadImagesUseCase
import timber.log.Timber

class ImagePickerPresenter(
    private val ui: ImagePickerView,
    private val loadBuckets: LoadBucketsUseCase,
    private val loadImages: LoadImagesUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds every pending load; clear, unlike dispose, leaves the container usable, so loads
     * started after an earlier onStop still run.
     */
    private val disposables = CompositeDisposable()

    fun loadImagesForBucket(bucketId: String) {
        // fromCallable defers the use case call until subscription, so the work runs on the io
        // scheduler and not on the caller's thread; two calls close together both run and each
        // result reaches showImages.
        disposables += Single.fromCallable { loadImages(bucketId) }
            .subscribeOn(loadImages.ioScheduler)
            .observeOn(main)
            .subscribe(
                BucketImagesConsumer(bucketId, this),
                ImageLoadErrorConsumer
            )
    }

    /**
     * With any of the storage permissions the albums are listed; without them the picker explains
     * how to grant them.
     */
    fun onStoragePermission(permission: Map<String, Boolean>) {
        // One granted entry is enough: a map with one true and one false value loads the albums,
        // while an empty map has no true value and shows the fallback dialog.
        if (permission.values.any { it }) {
            disposables += Single.fromCallable { loadBuckets() }
                .subscribeOn(loadBuckets.ioScheduler)
                .observeOn(main)
                .subscribe({ ui.showBuckets(it) }, ImageLoadErrorConsumer)
        } else {
            ui.showStorageFallbackDialog()
        }
    }

    /** The camera opens only when it may be used. */
    fun onCameraPermission(permission: Map<String, Boolean>) {
        // A missing CAMERA key yields null, which is not true, so the camera stays closed just as
        // when it is denied, and nothing is shown in either case.
        if (permission[Manifest.permission.CAMERA] == true) {
            ui.takePicture()
        }
    }

    /** A picture taken with the camera is picked at once. */
    fun onPictureTaken(picture: Uri) {
        ui.addPicture(picture)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Disposes pending loads so the view gets no callbacks while the owner is stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    private class BucketImagesConsumer(
        val bucketId: String,
        val presenter: ImagePickerPresenter
    ) : Consumer<List<Picture>> {
        override fun accept(images: List<Picture>) {
            // An empty album is logged as an error, but the empty list is still passed to the
            // view.
            if (images.isEmpty()) {
                Timber.e(EmptyImageListException("Empty image list for bucket $bucketId"))
            }
            presenter.ui.showImages(images)
        }
    }

    /**
     * Both the album and picture loads use this handler, so any failure logs the same message and
     * the view is never told.
     */
    private object ImageLoadErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) =
            Timber.e(throwable, "Error loading images")
    }

    interface ImagePickerView {
        fun showBuckets(buckets: List<Bucket>)
        fun showImages(images: List<Picture>)
        fun showStorageFallbackDialog()
        fun takePicture()
        fun addPicture(picture: Uri)
    }
}
