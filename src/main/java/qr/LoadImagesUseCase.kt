/*
 * Queries image ids newest first, filtered by album id unless it is LoadBucketsUseCase's
 * ALL_PICTURES id, and wraps each one as a content Uri in a Picture.
 */
package qr

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.oblera.ui.gallerypicker.models.Picture
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The pictures of one album, newest first; album "-1" gives every picture of the device.
 */
class LoadImagesUseCase(private val context: Context, val ioScheduler: Scheduler = Schedulers.io()) {

    operator fun invoke(bucketId: String): List<Picture> {
        // For ALL_PICTURES both the selection and its argument are null, so every image is
        // returned.
        val all = bucketId == LoadBucketsUseCase.ALL_PICTURES
        val pictures = mutableListOf<Picture>()
        // A null cursor leaves the list empty.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            if (all) null else MediaStore.Images.Media.BUCKET_ID + " = ?",
            if (all) null else arrayOf(bucketId),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The Uri is the images collection with the row id appended, the same form
                // LoadBucketsUseCase uses for its covers.
                pictures.add(Picture(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString())))
            }
        }
        return pictures
    }
}
