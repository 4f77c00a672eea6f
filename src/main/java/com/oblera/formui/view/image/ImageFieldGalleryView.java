/*
 * Form field view that shows an image field's pictures in a horizontal list, with an add button
 * and a no-more-images notice. bindField stores the field and its FieldActions, registers this
 * view as the form's image listener and builds an ImagesGalleryAdapter. Card clicks come back
 * through the ImagesCardViewListener methods and are forwarded to FieldActions. Image events from
 * FormImagesListener refresh the adapter and animate the add button. The button is full size while
 * the field is empty and shrinks downward once images exist; the notice fades in when the image
 * limit is reached.
 */
package com.oblera.formui.view.image;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formbuilder.presenters.FormImagesListener;
import com.oblera.formui.R;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

public class ImageFieldGalleryView extends FrameLayout implements FieldView, FormImagesListener, ImagesCardViewListener {

    /**
     * Animation durations in milliseconds: 500 to grow the add button back to the top, 700 to
     * shrink it toward the bottom, and 600 for fading the notice.
     */
    private static final long ADD_IMAGES_TOP_TRANSITION_DURATION = 500;
    private static final long ADD_IMAGES_BOTTOM_TRANSITION_DURATION = 700;
    private static final int NO_MORE_IMAGES_ANIM_DURATION = 600;
    /**
     * Distance in dp; it is multiplied by scale (pixels per dp) before use as a translation.
     */
    private static final float TRANSLATION_DISTANCE = 70;
    private static final float SCALE_ADD_IMAGES_CONTAINER = 0.5f;

    private FieldActions fieldActions;

    private ImageField imageField;

    private ImagesGalleryAdapter adapter;

    private TextView messageText;

    private FrameLayout row;

    private LinearLayout addImagesContainer;

    private ImageView addImageButton;

    private TextView noMoreImages;

    private RecyclerView imagesList;

    private TextView errors;

    /**
     * Screen density, set in initFieldView before any animation reads it; it stays 0 until
     * bindField runs.
     */
    private float scale;

    public ImageFieldGalleryView(Context context) {
        super(context);
        init(context);
    }

    public ImageFieldGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageFieldGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view itself, so every child lookup below searches this
        // view's own tree.
        View v = LayoutInflater.from(context).inflate(R.layout.formbuilder_field_image_gallery, this, true);
        row = v.findViewById(R.id.field_row);
        messageText = v.findViewById(R.id.message_text);
        errors = v.findViewById(R.id.errors_text);
        addImagesContainer = v.findViewById(R.id.add_image_container);
        addImageButton = v.findViewById(R.id.add_image_button);
        addImageButton.setOnClickListener(new OnAddImagesButtonClickListener(this));
        noMoreImages = v.findViewById(R.id.no_more_images);
        imagesList = v.findViewById(R.id.images_list);
        imagesList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        imagesList.setItemAnimator(new DefaultItemAnimator());
        // Both the add container and the notice get the rounded border tinted with the theme's
        // accent colour.
        addDrawableToAView(addImagesContainer,
                ThemeUtils.getAccentColor(v.getContext()),
                R.drawable.formbuilder_rounded_border_add_images_button);
        addDrawableToAView(noMoreImages,
                ThemeUtils.getAccentColor(v.getContext()),
                R.drawable.formbuilder_rounded_border_add_images_button);
    }

    public void addDrawableToAView(View view, int colorToAdd, int res) {
        Context context = view.getContext();
        Drawable unwrappedDrawable = context.getDrawable(res);
        // SRC_ATOP colours only the drawable's non-transparent pixels, so the border shape stays
        // and takes the accent colour.
        unwrappedDrawable.setColorFilter(colorToAdd,
                PorterDuff.Mode.SRC_ATOP);
        view.setBackground(unwrappedDrawable);
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        // Both fields must be set before initFieldView, which reads the two of them.
        this.fieldActions = fieldActions;
        this.imageField = (ImageField) field;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        // Registering here lets later image events call back into this view and rebuild the
        // adapter from imageField.
        fieldActions.setFormImagesListener(this);

        messageText.setText(provideMessageText());

        this.showExceptions(this.imageField.getErrorMessages());

        adapter = buildImagesGalleryAdapter(imageField);
        adapter.setHasStableIds(true);
        imagesList.setAdapter(adapter);

        // scale must be read before initAddImageButton, whose translation depends on it.
        scale = addImageButton.getContext().getResources().getDisplayMetrics().density;

        this.initAddImageButton();
    }

    private void initAddImageButton() {
        // With images already present, the container jumps to its shrunk place at once (duration
        // 0) and only then fades in. This avoids a visible slide when a field is bound with
        // existing images.
        if (!this.imageField.getImages().isEmpty()) {
            if (isFullOfImages()) {
                ViewCompat.animate(noMoreImages).alpha(1)
                        .setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            } else {
                ViewCompat.animate(noMoreImages).alpha(0);
            }
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                    .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                    .translationY(SCALE_ADD_IMAGES_CONTAINER + TRANSLATION_DISTANCE * scale)
                    .setDuration(0)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            ViewCompat.animate(addImagesContainer)
                                     .setListener(null)
                                     .alpha(1);
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });
        } else {
            ViewCompat.animate(addImageButton).alpha(1);
            ViewCompat.animate(messageText).alpha(1);
            ViewCompat.animate(addImagesContainer)
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .translationY(0);
            ViewCompat.animate(noMoreImages).alpha(0);

        }
    }

    private boolean isFullOfImages() {
        // A field with no limit is never full. With a limit of 5, five or more images count as
        // full.
        return imageField.hasImagesLimit()
                && imageField.getImages().size() >= imageField.getMaxImages();
    }

    private boolean isEmptyOfImages() {
        return imageField.getImages().isEmpty();
    }

    private String provideMessageText() {
        // The limited message is given the maximum count as a string argument.
        return imageField.hasImagesLimit()
                ? messageText.getContext()
                .getString(R.string.formbuilder_field_images_add_images_with_limit, String.valueOf(imageField.getMaxImages()))
                : messageText.getContext().getString(R.string.formbuilder_field_images_add_images_without_limit);
    }

    private void showExceptions(List<String> errorMessages) {
        // getErrorText needs a non-empty list, which this check guarantees.
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    private String getErrorText(List<String> errorMessage) {
        StringBuilder errorBuilder = new StringBuilder();
        for (String error : errorMessage) {
            errorBuilder.append(error);
            errorBuilder.append("\n");
        }
        // Drops the newline after the last message; for ["a", "b"] the builder holds "a\nb\n" and
        // this returns "a\nb".
        return errorBuilder.substring(0, errorBuilder.length() - 1);
    }

    @NonNull
    public ImagesGalleryAdapter buildImagesGalleryAdapter(ImageField fieldImages) {
        return new ImagesGalleryAdapter(this, fieldImages);
    }

    @Override
    public void onImagePositionChanged(ImageContainer imageContainer, int newPosition) {
        // A move is shown by rebuilding the adapter's copy of the image list from the field.
        adapter.onImageUpdated();
    }

    private void setVisibilityAddImageButton() {
        // Full shows the shrunk button plus the notice; empty restores the large button; any other
        // count shows only the shrunk button.
        if (isFullOfImages()) {
            showDefaultAddButton();
            showNoMoreImages();
        } else if (isEmptyOfImages()) {
            showEmptyOfImagesAddButton();
        } else {
            showDefaultAddButton();
        }
    }

    private void showDefaultAddButton() {
        // Fades the notice out only when it is fully shown, so a hidden notice is not animated
        // again.
        if (noMoreImages.getAlpha() == 1) {
            ViewCompat.animate(noMoreImages)
                    .alpha(0)
                    .setDuration(NO_MORE_IMAGES_ANIM_DURATION);

        }
        ViewCompat.animate(messageText).alpha(0);
        ViewCompat.animate(addImagesContainer)
                .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                .translationY(SCALE_ADD_IMAGES_CONTAINER + TRANSLATION_DISTANCE * scale)
                .setDuration(ADD_IMAGES_BOTTOM_TRANSITION_DURATION);
    }

    private void showNoMoreImages() {
        ViewCompat.animate(noMoreImages)
                .alpha(1)
                .setStartDelay(NO_MORE_IMAGES_ANIM_DURATION / 3)
                .setDuration(NO_MORE_IMAGES_ANIM_DURATION);
    }

    private void showEmptyOfImagesAddButton() {
        if (noMoreImages.getAlpha() == 1) {
            ViewCompat.animate(noMoreImages).alpha(0).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
        }
        ViewCompat.animate(messageText).alpha(1);
        ViewCompat.animate(addImagesContainer)
                .scaleX(1)
                .scaleY(1)
                .translationY(0)
                .setDuration(ADD_IMAGES_TOP_TRANSITION_DURATION);
    }

    @Override
    public void onAddImages() {
        fieldActions.onOpenActivity(imageField);
    }

    @Override
    public void onRefreshImage(ImageContainer imageContainer) {
        fieldActions.onRefreshImage(imageField, imageContainer);
    }

    @Override
    public void onRemoveImage(ImageContainer imageContainer) {
        fieldActions.onRemoveImageClick(imageField, imageContainer);
    }

    @Override
    public void onSelectImage(ImageContainer imageContainer) {
        fieldActions.onImageClick(imageField, imageContainer);
    }

    @Override
    public void onImageMove(ImageContainer imageContainer, int position) {
        fieldActions.onImageMove(imageField, imageContainer, position);
    }

    @Override
    public void onErrorUploadingImage() {
        adapter.onImageUpdated();
    }

    @Override
    public void onImageUploaded() {
        // The button state is updated before the adapter reloads; on removal, below, the adapter
        // reloads first.
        setVisibilityAddImageButton();
        adapter.onImageUpdated();
    }

    @Override
    public void onImageAdded() {
        setVisibilityAddImageButton();
        adapter.onImageAdded();
    }

    @Override
    public void onImageRemoved() {
        adapter.onImageRemoved();
        setVisibilityAddImageButton();
    }

    /**
     * Keeps an explicit reference to the gallery view and forwards add-button clicks to
     * onAddImages.
     */
    private static final class OnAddImagesButtonClickListener implements OnClickListener {

        private final ImageFieldGalleryView view;

        public OnAddImagesButtonClickListener(ImageFieldGalleryView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.onAddImages();
        }
    }
}
