package com.oblera.ui.gallerypicker.bucket.usecase

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource
import io.reactivex.rxjava3.core.Single
import qr.LoadBucketsUseCase
import qr.LoadImagesUseCase

/**
 * Reads the albums again, keeping as many pictures of each as the page had.
 */
class DoRefreshBuckets(
    private val loadBuckets: LoadBucketsUseCase,
    private val loadImages: LoadImagesUseCase,
) {
    fun execute(bucketsResource: BucketsResource?): Single<BucketsResource> = Single.fromCallable {
        val perBucket = bucketsResource?.pictures?.values?.maxOfOrNull { it.size } ?: Int.MAX_VALUE
        val buckets = loadBuckets()
        BucketsResource(buckets, buckets.associate { it.id to loadImages(it.id).take(perBucket) })
    }
}
