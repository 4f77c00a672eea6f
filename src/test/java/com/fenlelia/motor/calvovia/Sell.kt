package com.fenlelia.motor.calvovia

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import harness.AppHarness
import harness.tap
import harness.fill
import harness.pick
import harness.deliverResult
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

// The steps of the sell form that its tests share, from Luis's ads (harness.myAds).

/** From my ads, sells a vehicle by publishing an ad: the form of the draft being written. */
fun AppHarness.sellForm() {
    current.findViewById<View>(R.id.myads_publish).performClick()
    follow()
    tap("Publicar un anuncio")
    waitFor(8000) { "Elige la provincia" in texts() }
}

/** The phone's gallery: three pictures of one album, as MediaStore lists them (their bytes: [addPhotos]). */
class Gallery : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection).apply {
            for (id in 1L..3L) addRow(projection!!.map { if (it == MediaStore.Images.Media._ID) id else "Cámara" })
        }

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * In the sell form, adds the first two pictures of the gallery (access to it granted) through the
 * picture picker, which hands them back to the form as Android does; [picked] runs in the picker
 * once they are picked.
 */
fun AppHarness.addPhotos(picked: () -> Unit = {}) {
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    for (id in 1..3) shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")) { png.inputStream() }
    val form = current
    tap("Añadir fotos")
    val picker = current
    val grid = picker.findViewById<RecyclerView>(R.id.pictures_grid)
    waitFor { grid.childCount == 3 }
    grid.getChildAt(0).performClick()
    grid.getChildAt(1).performClick()
    picked()
    tap("Listo")
    deliverResult(picker, form)
    follow(1500)
}

/** In the sell form, gives the motorbike: a Yamaha MT-07 of 2021 with 12,000 km. */
fun AppHarness.giveMotorbike() {
    pick("Elige la marca", "Yamaha")
    pick("Elige el modelo", "MT-07")
    pick("Elige el año", "2021")
    fill("Ej.: 30000", "12000")
}

/** In the sell form, sends the ad without pictures: the warning that asks for them is dismissed, and the form sent again. */
fun AppHarness.sendWithoutPictures() {
    tap("Continuar")
    ShadowDialog.getLatestDialog().cancel()
    follow()
    waitFor(8000) { "MT-07" in texts() }
    tap("Continuar")
}
