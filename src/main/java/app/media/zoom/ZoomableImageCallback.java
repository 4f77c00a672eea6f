/*
 * Single-method callback that is handed a non-null ZoomableImageView and returns nothing.
 */
package app.media.zoom;

import com.fenlelia.messaging.core.common.ui.utils.views.image.ZoomableImageView;

import org.jetbrains.annotations.NotNull;

public interface ZoomableImageCallback {
    void onImageTapped(@NotNull ZoomableImageView imageView);
}
