package com.fenlelia.motor.calvovia.pickers.images

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.ui.gallerypicker.models.Picture
import dd0.MainScheduler
import ed0.CompositeDisposable
import gd0.Consumer
import ib.BucketImagesSource
import ji0.Timber
import qd0.SingleCreate
import qr.Bucket
import qr.EmptyImageListException
import qr.LoadBucketsUseCase
import qr.LoadImagesUseCase
import wd0.plusAssign

class ImagePickerPresenter(
    private val ui: ImagePickerView,
    private val loadBuckets: LoadBucketsUseCase,
    private val loadImages: LoadImagesUseCase,
    private val main: MainScheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Loads one bucket's pictures off the main thread and hands them to the view on the main
     * scheduler.
     */
    fun loadBucketImages(bucketId: String) {
        val source = BucketImagesSource(2, bucketId, loadImages)
        // The subscription is kept in disposables so onStop can cancel a load still in flight.
        disposables += SingleCreate(source)
            .subscribeOn(loadImages.ioScheduler)
            .observeOn(main)
            .subscribe(
                BucketImagesConsumer(bucketId, this),
                ImageLoadErrorConsumer
            )
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        disposables.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    private class BucketImagesConsumer(
        val bucketId: String,
        val presenter: ImagePickerPresenter
    ) : Consumer<List<Picture>> {
        override fun accept(images: List<Picture>) {
            // An empty list is logged as an error but still passed on, so the view always gets a
            // showImages call on success.
            if (images.isEmpty()) {
                Timber.e(EmptyImageListException("Empty image list for bucket $bucketId"))
            }
            presenter.ui.showImages(images)
        }
    }

    /**
     * Load failures are only logged; the view receives no call for them.
     */
    private object ImageLoadErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) =
            Timber.e(throwable, "Error loading images")
    }

    interface ImagePickerView {
        fun showBuckets(buckets: List<Bucket>)
        fun showImages(images: List<Picture>)
    }
}
