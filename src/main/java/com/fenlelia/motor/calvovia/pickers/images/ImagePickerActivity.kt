/*
 * An activity in which the user builds a list of image URIs, from device albums or a new camera
 * shot, and gets that list back as the result. It acts as the ImagePickerView for an injected
 * ImagePickerPresenter that observes its lifecycle: the activity requests permissions and forwards
 * the results, and the presenter answers through showBuckets, showImages, takePicture, addPicture
 * and showStorageFallbackDialog. The chosen URIs live in the pictures list of the grid's
 * ContactOrigin adapter. They are saved in the instance state together with the pending camera
 * URI. Done wraps each URI in CompressionRequest.File and returns them under EXTRA_RETURN_FILES.
 */
package com.fenlelia.motor.calvovia.pickers.images

import app.ui.dialog.BottomSheetDialog
import ae.ImagePickerBinding
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import android.os.Bundle
import android.content.ContentValues
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import com.fenlelia.motor.calvovia.R as UiKitResources
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.oblera.ui.gallerypicker.models.Bucket
import com.oblera.ui.gallerypicker.models.Picture
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ke.BucketAdapter
import ke.BucketItem
import ke.BucketItemClickListener
import ke.ContactOrigin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

internal class ImagePickerActivity : AppCompatActivity(),
    ImagePickerPresenter.ImagePickerView {

    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * Result extra key whose value is an ArrayList of CompressionRequest.File, one for each
         * chosen URI, in list order.
         */
        const val EXTRA_RETURN_FILES = "arg:returnFiles"

        fun createImageFileName(): String {
            // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            return "IMG_$timeStamp.jpg"
        }
    }

    private lateinit var binding: ImagePickerBinding

    /**
     * Resolved on first use, with the activity passed as a parameter.
     */
    internal val presenter: ImagePickerPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ImagePickerPresenter> { parametersOf(this) }
    }

    /**
     * Set in takePicture before the camera starts and read back in onPictureTaken. It is saved
     * under "state:cameraUri" so the result can still find it if the activity is recreated while
     * the camera app is in front.
     */
    var cameraUri: Uri? = null

    /**
     * The launchers are created as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED; each result goes to the matching callback below.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), ::onStoragePermission)
    private val cameraPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), ::onCameraPermission)

    val takePictureLauncher =
        registerForActivityResult(TakePicture(), ::onPictureTaken)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera URI in onCreate, before onStart and before any launcher
        // result arrives.
        cameraUri = savedInstanceState?.getParcelable("state:cameraUri")

        val view = layoutInflater.inflate(UiKitResources.layout.activity_image_picker, null, false)

        // Reports the first view that the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val addPicture =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.add_picture) as MaterialButton?
                ?: throw missingView(UiKitResources.id.add_picture)
        val albumSelector =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.album_selector) as MaterialAutoCompleteTextView?
                ?: throw missingView(UiKitResources.id.album_selector)
        // The two toolbars are only checked for presence and are not kept in the binding.
        ViewBindings.findChildViewById<View>(view, UiKitResources.id.bottom_toolbar) as Toolbar?
            ?: throw missingView(UiKitResources.id.bottom_toolbar)
        val cancel =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.cancel) as MaterialButton?
                ?: throw missingView(UiKitResources.id.cancel)
        val done =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.done) as MaterialButton?
                ?: throw missingView(UiKitResources.id.done)
        val pictureNumber =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.picture_number) as TextView?
                ?: throw missingView(UiKitResources.id.picture_number)
        val picturesGrid =
            ViewBindings.findChildViewById<View>(view, UiKitResources.id.pictures_grid) as AutofitRecyclerView?
                ?: throw missingView(UiKitResources.id.pictures_grid)
        ViewBindings.findChildViewById<View>(view, UiKitResources.id.top_toolbar) as Toolbar?
            ?: throw missingView(UiKitResources.id.top_toolbar)
        val root = view as ConstraintLayout
        binding = ImagePickerBinding(
            root, addPicture, albumSelector, cancel, done, pictureNumber, picturesGrid
        )
        setContentView(root)

        binding.addPicture.setOnClickListener(::onAddPictureClick)
        // Enabled only when some app can handle ACTION_IMAGE_CAPTURE, because resolveActivity
        // returns null otherwise.
        binding.addPicture.isEnabled =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null
        binding.albumSelector.setOnItemClickListener(
            BucketItemClickListener(binding.albumSelector, ::onAlbumSelectedListener)
        )
        binding.done.setOnClickListener(::onDoneButtonClick)
        binding.cancel.setOnClickListener(::onCancelButtonClick)

        // Saved state wins over the launch extra "arg:uris". Entries in the extra that are not Uri
        // are dropped, and with neither source the list starts empty.
        val initialPictures = savedInstanceState?.getParcelableArrayList<Uri>("state:pictures")
            ?: intent.getParcelableArrayExtra("arg:uris")
                ?.filterIsInstance(Uri::class.java) ?: listOf<Uri>()
        val adapter = ContactOrigin().apply {
            onRemove = ::removePicture
        }
        updatePictureCount(initialPictures.size)
        adapter.pictures = initialPictures
        binding.picturesGrid.adapter = adapter

        // Accessing presenter here resolves the lazy instance and registers it as a lifecycle
        // observer, so it gets lifecycle callbacks from this point on.
        this.lifecycle.addObserver(presenter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only while the grid holds a ContactOrigin. putParcelableArrayList needs an
        // ArrayList, hence the copy.
        getPicturesAdapter()?.pictures?.also {
            outState.putParcelableArrayList("state:pictures", ArrayList(it))
        }
        outState.putParcelable("state:cameraUri", cameraUri)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the settings screen, so the presenter
        // gets a fresh permission result each time. Android 14 also asks for
        // READ_MEDIA_VISUAL_USER_SELECTED for partial photo access, Android 13 asks only for
        // READ_MEDIA_IMAGES, and older versions ask for READ_EXTERNAL_STORAGE.
        when {
            SDK_INT >= UPSIDE_DOWN_CAKE -> {
                storagePermissionLauncher.launch(
                    arrayOf(
                        READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED
                    )
                )
            }

            SDK_INT >= TIRAMISU -> {
                storagePermissionLauncher.launch(arrayOf(READ_MEDIA_IMAGES))
            }

            else -> {
                storagePermissionLauncher.launch(arrayOf(READ_EXTERNAL_STORAGE))
            }
        }
    }

    /**
     * The map pairs each requested permission with whether it was granted, and the presenter
     * decides what follows.
     */
    private fun onStoragePermission(permission: Map<String, Boolean>) {
        presenter.onStoragePermission(permission)
    }

    private fun onCameraPermission(permission: Map<String, Boolean>) {
        presenter.onCameraPermission(permission)
    }

    override fun showStorageFallbackDialog() {
        val dialogTitle =
            getString(UiKitResources.string.image_picker_storage_permission_dialog_title)
        val message =
            getString(UiKitResources.string.image_picker_storage_permission_fallback_dialog_description)
        val okString = getString(UiKitResources.string.image_picker_permission_fallback_dialog_ok)
        val cancelString = getString(UiKitResources.string.image_picker_permission_dialog_cancel)
        // Confirm opens this app's system settings and leaves the picker open, while cancel or
        // dismiss closes the picker.
        BottomSheetDialog().apply {
            setTitle(dialogTitle)
            setDescription(message)
            setConfirmText(okString)
            setCancelText(cancelString)
            onConfirm = { openAppSettings() }
            onCancel = { finish() }
            onDismiss = { finish() }
            show(
                supportFragmentManager, "storage_fallback"
            )
        }
    }

    internal fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:$packageName".toUri()
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task instead of on top of
        // this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onAlbumSelectedListener(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val item = parent?.adapter?.getItem(position)
        // Items that are not a BucketItem are ignored. The field shows the bucket name, or its id
        // when the name is null.
        if (item is BucketItem) {
            val bucket = item.bucket
            binding.albumSelector.setText(bucket.name ?: bucket.id, false)
            presenter.loadImagesForBucket(bucket.id)
        }
    }

    private fun onDoneButtonClick(view: View) {
        // Nothing happens if the adapter is missing. Otherwise the result is set with RESULT_OK
        // and the activity finishes, even when the list is empty.
        getPicturesAdapter()?.pictures
            ?.also { pictures ->
                val results = pictures.map { CompressionRequest.File(it) }
                Intent().apply {
                    putParcelableArrayListExtra(
                        EXTRA_RETURN_FILES, ArrayList(results)
                    )
                    setResult(Activity.RESULT_OK, this)
                }
                finish()
            }
    }

    private fun onCancelButtonClick(view: View) {
        finish()
    }

    override fun showBuckets(buckets: List<Bucket>) {
        val autocomplete = binding.albumSelector
        // An existing BucketAdapter is reused with its buckets replaced, and otherwise a new one
        // is built. Its items are then cleared and refilled in both cases, so either path ends
        // with one BucketItem per bucket.
        val adapter =
            (autocomplete.adapter as? BucketAdapter)?.apply {
                this.buckets = buckets
            }
                ?: BucketAdapter(this, UiKitResources.layout.cell_menu_option, buckets.map {
                    BucketItem(it)
                })
                    .apply {
                        this.buckets = buckets
                    }

        adapter.clear()
        adapter.addAll(buckets.map { BucketItem(it) })
        autocomplete.setAdapter(adapter)

        // Either load the previous selected bucket or the first one
        val currentSelected = autocomplete.text.toString()
        // indexOfFirst returns -1 when no bucket name equals the text, and max lifts that to 0.
        // With buckets [Camera, Downloads] and text "Downloads", index 1 is reloaded, and with
        // empty text the first bucket is. An empty list loads nothing.
        val initialBucket = max(
            adapter.buckets.indexOfFirst { it.name == currentSelected },
            DEFAULT_VALUE
        )
        (if (adapter.isEmpty) null else adapter.getItem(initialBucket))?.bucket
            ?.also {
                autocomplete.setText(it.name ?: it.id, false)
                presenter.loadImagesForBucket(it.id)
            }
    }

    override fun showImages(images: List<Picture>) {
        getPicturesAdapter()?.submitList(images.map { it.uri })
        // Shows the URIs of the newly loaded album and scrolls back to the first cell.
        binding.picturesGrid.layoutManager?.scrollToPosition(0)
    }

    private fun getPicturesAdapter(): ContactOrigin? =
        binding.picturesGrid.adapter as? ContactOrigin

    private fun updatePictureCount(count: Int) {
        // The count is passed twice, once to pick the plural form and once as the format argument.
        val countText = resources.getQuantityString(
            UiKitResources.plurals.image_picker_number_of_pictures, count, count
        )
        binding.pictureNumber.text = countText
    }

    private fun onAddPictureClick(view: View) {
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        // From Android 13 only CAMERA is requested; earlier versions also ask for
        // WRITE_EXTERNAL_STORAGE.
        val permissions = when {
            SDK_INT >= TIRAMISU -> arrayOf(CAMERA)
            else -> arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE)
        }

        cameraPermissionLauncher.launch(permissions)
    }

    private fun onPictureTaken(success: Boolean) {
        // On failure the MediaStore row made in takePicture is deleted so no empty entry remains.
        // A null cameraUri skips both branches.
        if (success) {
            cameraUri?.also { presenter.onPictureTaken(it) }
        } else {
            cameraUri?.also { contentResolver.delete(it, null, null) }
        }
    }

    override fun takePicture() {
        val values = ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, createImageFileName()) }
        // Inserting a row first gives the camera app a content URI to write into. If insert
        // returns null, the camera is not launched.
        cameraUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        cameraUri?.also { takePictureLauncher.launch(it) }
    }

    override fun addPicture(picture: Uri) {
        getPicturesAdapter()?.also { adapter ->
            adapter.pictures = adapter.pictures + picture
            updatePictureCount(adapter.pictures.size)
        }
    }

    private fun removePicture(picture: Uri) {
        getPicturesAdapter()?.also { adapter ->
            adapter.pictures = adapter.pictures - picture
            updatePictureCount(adapter.pictures.size)
        }
        // Removing a picture also resets the album field to its default label and reloads images
        // with the id "-1".
        binding.albumSelector.setText(
            getString(UiKitResources.string.image_picker_album_default), false
        )
        presenter.loadImagesForBucket("-1")
    }
}
