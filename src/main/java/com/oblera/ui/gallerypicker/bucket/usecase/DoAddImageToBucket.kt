/*
 * Produces a new BucketsResource when the returned Single is subscribed, leaving the given one
 * unchanged.
 */
package com.oblera.ui.gallerypicker.bucket.usecase

import android.net.Uri
import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource
import com.oblera.ui.gallerypicker.models.Picture
import io.reactivex.rxjava3.core.Single

/**
 * Puts a new picture (e.g. one just taken) first in the album named bucketName, picked.
 */
class DoAddImageToBucket {
    fun execute(bucketsResource: BucketsResource?, image: Uri, bucketName: String): Single<BucketsResource> =
        Single.fromCallable {
            val resource = bucketsResource ?: BucketsResource(emptyList(), emptyMap())
            // An unknown album name, or a null resource turned empty, is returned without adding
            // anything.
            val bucket = resource.buckets.firstOrNull { it.name == bucketName } ?: return@fromCallable resource
            val pictures = listOf(Picture(image, isSelected = true)) + resource.pictures[bucket.id].orEmpty()
            // The matched album gets the picture as cover and its count raised by one, e.g. 4 to
            // 5.
            resource.copy(
                buckets = resource.buckets.map { if (it == bucket) it.copy(image = image, numImages = it.numImages + 1) else it },
                pictures = resource.pictures + (bucket.id to pictures),
            )
        }
}
