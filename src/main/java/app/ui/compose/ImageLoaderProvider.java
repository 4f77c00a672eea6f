/*
 * Builds or reuses an ImageRequest for a composable. Data that already is an ImageRequest is
 * returned as is. Any other data is wrapped in a request built from the composition's Android
 * Context and remembered in the composer until the context or the data changes.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.layout.SizeOptions;
import app.ui.layout.SizeValue;

import constraints.ConstraintsFactory;

import org.jetbrains.annotations.NotNull;

import request.ImageRequest;

import runtime.Composer;

public final class ImageLoaderProvider {
    public static final long ZeroInsets = ConstraintsFactory.create(0, 0, 0, 0);
    @NotNull
    public static final SizeOptions DefaultImageLoader = new SizeOptions(SizeValue.DEFAULT);

    public static final @NotNull ImageRequest rememberImageLoader(Object data, Composer $composer) {
        $composer.startReplaceableGroup(1087186730);
        if (data instanceof ImageRequest) {
            ImageRequest imageRequest = (ImageRequest) data;
            // This early return closes the single group opened so far, keeping starts and ends
            // balanced.
            $composer.endReplaceableGroup();
            return imageRequest;
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        $composer.startReplaceableGroup(-1245195153);
        // The non-short-circuit | makes both changed checks run on every pass.
        boolean changed = $composer.changed(context) | $composer.changed(data);
        Object rememberedValue = $composer.rememberedValue();
        // Rebuild the request when the context or the data changed
        if (changed || rememberedValue == Composer.ComposerCompanion.Empty) {
            ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder(context);
            builder.data = data;
            ImageRequest imageRequest = builder.build();
            $composer.updateRememberedValue(imageRequest);
            rememberedValue = imageRequest;
        }
        ImageRequest imageRequest = (ImageRequest) rememberedValue;
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        return imageRequest;
    }
}
