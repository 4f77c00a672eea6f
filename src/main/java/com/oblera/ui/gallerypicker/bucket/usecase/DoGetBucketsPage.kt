package com.oblera.ui.gallerypicker.bucket.usecase

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource
import io.reactivex.rxjava3.core.Single
import qr.LoadBucketsUseCase
import qr.LoadImagesUseCase

/**
 * The first page of the gallery picker: every album with up to numPictures of its pictures.
 */
class DoGetBucketsPage(
    private val loadBuckets: LoadBucketsUseCase,
    private val loadImages: LoadImagesUseCase,
) {
    fun execute(localeCountry: String, numPictures: Int): Single<BucketsResource> = Single.fromCallable {
        val buckets = loadBuckets()
        BucketsResource(buckets, buckets.associate { it.id to loadImages(it.id).take(numPictures) })
    }

    /** A page already loaded is shown as it is. */
    fun execute(bucketsResource: BucketsResource): Single<BucketsResource> = Single.just(bucketsResource)
}
