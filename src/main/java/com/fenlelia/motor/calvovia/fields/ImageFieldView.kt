/*
 * Shows a form's image field as a reorderable grid of pictures for the current ad, backed by
 * ImagesRepository. bindField stores the field and actions, puts the form id into adIdFlow and
 * renders the repository's current snapshot at once. While the view is attached, a coroutine
 * follows the repository's images for the latest non-null id and re-renders on each emission, and
 * detaching cancels it. The grid callbacks for move, refresh and remove write back to the
 * repository under that same id, so they depend on bindField having run first. The companion
 * object gives outside callers access to private members.
 */
package com.fenlelia.motor.calvovia.fields

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.fenlelia.motor.calvovia.AdEditionActivity
import com.fenlelia.motor.calvovia.R
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.oblera.formui.view.image.grid.ImageGridAdapter
import com.oblera.formui.view.image.grid.helper.ImageGridItemTouchHelperCallback
import com.oblera.formui.R as formbuilderR
import databinding.FieldGalleryLayoutBinding
import events.EventDispatcher
import featureflags.HeroPictureFeatureFlag
import app.users.AdIdentifier
import app.users.ImagesRepository
import app.users.MediaSource
import app.users.UploadState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import formid.ContactBook
import motor.theme.AppTheme
import ad.analytics.CalvoViaAddPictureClicked
import ad.analytics.CalvoViaBannerCloseButtonClicked
import ad.analytics.AdModifyAddPictureClicked
import tracking.PricePredictionRecommendClicked

class ImageFieldView : ConstraintLayout, FieldView, ImagesCardViewListener, KoinComponent {

    /**
     * The four dependencies are resolved through Koin on first access, under a synchronized lazy.
     */
    private val valvaLixFeatureFlag: HeroPictureFeatureFlag by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val eventDispatcher: EventDispatcher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val imagesRepository: ImagesRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val formIdRepository: ContactBook by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val binding: FieldGalleryLayoutBinding
    private val scope = MainScope()

    /**
     * Stays null until bindField, and the collector's filterNotNull waits until then.
     */
    private val adIdFlow = MutableStateFlow<AdIdentifier?>(null)

    private var imageField: ImageField? = null
    private var fieldActions: FieldActions? = null

    /**
     * Both scenes target the title container, and TransitionManager.go swaps one layout in for the
     * other.
     */
    private val titleScene: Scene
    private val emptyLabelScene: Scene

    val adapter: ImageGridAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // With attachToRoot set to true, the inflated layout becomes children of this
        // ConstraintLayout.
        binding = FieldGalleryLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val images = binding.images
        val recommendationButton = binding.recommendationButton
        val title = binding.title

        binding.add.setOnClickListener {
            onAddImageClicked(context)
        }

        emptyLabelScene = Scene.getSceneForLayout(
            title,
            formbuilderR.layout.formbuilder_image_gallery_grid_label_empty,
            context
        )
        titleScene = Scene.getSceneForLayout(title, R.layout.field_gallery_title_compressed, context)
        // The column count comes from an integer resource, so it can differ by resource
        // configuration.
        images.layoutManager = GridLayoutManager(
            context,
            resources.getInteger(formbuilderR.integer.formbuilder_field_image_grid_num_columns)
        )
        images.itemAnimator = DefaultItemAnimator()

        adapter = ImageGridAdapter(this@ImageFieldView)
        // Tells RecyclerView that item ids stay the same across updateData calls, so existing rows
        // can be matched and animated rather than rebound.
        adapter.setHasStableIds(true)
        images.adapter = adapter

        recommendationButton.setOnClickListener {
            eventDispatcher.dispatch(PricePredictionRecommendClicked)
        }

        // Enables touch gestures on the grid, as the callback over this adapter defines them.
        val touchHelper =
            ItemTouchHelper(ImageGridItemTouchHelperCallback(adapter))

        touchHelper.attachToRecyclerView(images)
    }

    override fun bindField(field: Field, actions: FieldActions) {
        // Assigning a new id wakes the attached collector, and flatMapLatest switches it to that
        // id. An equal id causes no new emission from the StateFlow.
        adIdFlow.value = formIdRepository.formId.value

        this.fieldActions = actions
        // Throws ClassCastException for any field that is not an ImageField.
        val imageField = field as ImageField
        this.imageField = imageField
        // Renders the repository's current value right away instead of waiting for the collector's
        // first emission.
        updateImages(imagesRepository.observeImages(adIdFlow.value!!).value)
        // The banner content is set only when the field has a tooltip. Otherwise the banner keeps
        // its inflated state.
        if (imageField.tooltip != null) {
            binding.imageRecognitionBanner.setContent {
                AppTheme {
                    ImageFieldContent(this@ImageFieldView)
                }
            }
        }
    }

    /**
     * Opens the picker first, then sends a click event whose type depends on whether the base
     * context is AdEditionActivity.
     */
    private fun onAddImageClicked(activityContext: Context) {
        onAddImages()
        // Assumes the view's context is a ContextThemeWrapper, and any other context throws
        // ClassCastException.
        val activity = (activityContext as ContextThemeWrapper).baseContext
        if (activity is AdEditionActivity) {
            eventDispatcher.dispatch(AdModifyAddPictureClicked.INSTANCE)
        } else {
            eventDispatcher.dispatch(CalvoViaAddPictureClicked.INSTANCE)
        }
    }

    /**
     * Does nothing until bindField has stored a field.
     */
    override fun onAddImages() {
        val imageField = imageField
        if (imageField != null) {
            fieldActions?.onOpenActivity(imageField)
        }
    }

    override fun onAttachedToWindow() {
        // Each attach launches a new collector. flatMapLatest drops the previous ad's subscription
        // whenever the id changes.
        scope.launch {
            adIdFlow.filterNotNull().flatMapLatest {
               imagesRepository.observeImages(it)
            }.collect { images ->
                updateImages(images)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling only the children keeps the scope's job alive, so the next onAttachedToWindow
        // can launch into it again.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * The source tag passed to the repository is chosen by activity type, and onRefreshImage uses
     * the same choice.
     */
    override fun onImageMove(imageContainer: ImageContainer, newIndex: Int) {
        val activity = (context as ContextThemeWrapper).baseContext
        if (activity is AdEditionActivity) {
         imagesRepository.moveImage(adIdFlow.value!!, imageContainer.map(), newIndex, "motosnet-edition")
        } else {
            imagesRepository.moveImage(adIdFlow.value!!, imageContainer.map(), newIndex, "motosnet-insertion")
        }
    }

    override fun onRefreshImage(imageContainer: ImageContainer) {
        val activity = (context as ContextThemeWrapper).baseContext
        if (activity is AdEditionActivity) {
            // Throws if the container maps to anything other than a local media source.
            imagesRepository.refreshImage(adIdFlow.value!!, imageContainer.map() as MediaSource.Local, "motosnet-edition")
        } else{
            imagesRepository.refreshImage(adIdFlow.value!!, imageContainer.map() as MediaSource.Local, "motosnet-insertion")
        }
    }

    /**
     * Removal edits the repository's state flow directly, and the collector then re-renders the
     * grid from the result.
     */
    override fun onRemoveImage(imageContainer: ImageContainer) {
        val adId = adIdFlow.value!!
        val image = imageContainer.map()
        imagesRepository.imagesState(adId).update { it - image }
    }

    override fun onSelectImage(imageContainer: ImageContainer) {
        // Selection is not handled by this view.
    }

    /**
     * Local sources become containers marked ERROR or UPLOADING, and any other source gets its uri
     * for both constructor arguments. For example, [Local with ERROR, remote] gives [an ERROR
     * container, a container built from the remote uri].
     */
    private fun updateImages(images: List<MediaSource>) {
        val imageContainers: List<ImageContainer> = images.map {
            val local = it
            if (local is MediaSource.Local) {
                ImageContainer(local.uri).apply {
                    status = if (local.state == UploadState.ERROR) {
                        ImageContainer.Status.ERROR
                    } else {
                        ImageContainer.Status.UPLOADING
                    }
                }
            } else {
                ImageContainer(it.uri, it.uri)
            }
        }

        adapter.updateData(imageContainers)
        // Reads adapter.images after updateData, so the scene reflects the new list.
        if (adapter.images.isEmpty()) {
            TransitionManager.go(emptyLabelScene, null)
        } else {
            TransitionManager.go(titleScene, null)
        }

        // Shows the recommendation only when at least two items report isUploaded and the feature
        // flag is on. For example, three images with one uploaded keep it hidden.
        val showRecommendation =
            adapter.images.count { it.isUploaded } >= 2 && valvaLixFeatureFlag.isEnabled()
        binding.recommendation.visibility =
            if (showRecommendation) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Moves the first image whose urlPath matches to index DEFAULT_VALUE (0) with the edition
         * tag, and does nothing when no image matches.
         */
        fun selectImageByUrl(view: ImageFieldView, selectedImage: String) {
            view.adapter.images.find {
                it.urlPath == selectedImage
            }?.let {
                view.imagesRepository.moveImage(view.adIdFlow.value!!, it.map(), DEFAULT_VALUE, "motosnet-edition")
            }
        }

        fun onAddImageClicked(view: ImageFieldView, context: Context){
            view.onAddImageClicked(context)
        }

        fun dispatcherOf(view: ImageFieldView): EventDispatcher {
            return view.eventDispatcher
        }

        fun imagesRepositoryOf(view: ImageFieldView): ImagesRepository {
            return view.imagesRepository
        }

        fun hideImageRecognitionBanner(view: ImageFieldView){
            view.eventDispatcher.dispatch(CalvoViaBannerCloseButtonClicked.INSTANCE)
            // GONE also removes the banner from layout, so the space it took collapses.
            view.binding.imageRecognitionBanner.visibility = View.GONE
        }
    }
}
