/*
 * Reads each image's id, album id and album name from MediaStore, newest first, and folds the rows
 * into one Bucket per album. Each album is counted and takes its newest image as its cover. An
 * ALL_PICTURES bucket comes before them, with the newest image overall and the total count.
 */
package qr

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fenlelia.motor.calvovia.R
import com.oblera.ui.gallerypicker.models.Bucket
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The picture albums of the device, newest pictures first, after an "all pictures" album ("-1").
 */
class LoadBucketsUseCase(private val context: Context, val ioScheduler: Scheduler = Schedulers.io()) {

    operator fun invoke(): List<Bucket> {
        // A linked map keeps albums in the order their newest image appears.
        val buckets = linkedMapOf<String, Bucket>()
        var total = 0
        var latest: Uri? = null
        // A null cursor gives only the all-pictures bucket, with a null cover and a count of 0.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString())
                // Rows with no album id are skipped before total++, so they count nowhere.
                val id = cursor.getString(1) ?: continue
                val bucket = buckets[id]
                // An album's first row sets its name and cover, and later rows only add to the
                // count: rows A, B, A give A with 2, B with 1 and a total of 3.
                buckets[id] = bucket?.copy(numImages = bucket.numImages + 1) ?: Bucket(id, cursor.getString(2), uri, 1)
                if (latest == null) latest = uri
                total++
            }
        }
        val allPictures = context.getString(R.string.image_picker_album_default)
        return listOf(Bucket(ALL_PICTURES, allPictures, latest, total)) + buckets.values
    }

    companion object {
        const val ALL_PICTURES = "-1"
    }
}
