/*
 * Image helpers that build an ImageModelState from the data, the default equality delegate and a
 * loader resolved from the composition, then hand it to ImageComposablesKt.AsyncImageContent
 * centred. Each helper opens two replaceable groups and closes both at the end, so any return
 * added between them must close both. Bits in $default restore defaults, and $changed is repacked
 * for the callee.
 */
package app.ui.compose;

import alignment.Alignment;
import alignment.BiasAlignment;

import androidx.compose.ui.Modifier;

import app.ui.layout.SizeOptions;

import graphics.DetailTheme;

import imaging.ImageLoaderInstance;

import runtime.Composer;

import scale.ContentScale;

public final class ComposeHelpers {
    public static final void showImage(Object data, String description, Modifier modifier,
            DetailTheme placeholder, DetailTheme error, ContentScale.Companion.CustomScale contentScale,
            Composer $composer, int $changed, int $changed1, int $default) {
        $composer.startReplaceableGroup(1693837359);
        // Bit 32 of $default drops error, so if placeholder is also null the default transform is
        // used instead of a StateMapper.
        if ((($default & 32) != 0)) {
            error = null;
        }
        BiasAlignment alignment = Alignment.Companion.Center;
        // Bit 1024 of $default selects Fit and ignores the given contentScale.
        ContentScale scale = (($default & 1024) != 0) ? ContentScale.Companion.Fit : contentScale;
        ModelEqualityDelegate equalityDelegate = ModelEqualityDelegates.DEFAULT;
        ImageLoaderInstance imageLoader = RoomDatabaseFactory.resolve(TrackingDetailTarget.local, $composer);
        $composer.startReplaceableGroup(-1481548872);
        ImageModelState state = new ImageModelState(data, equalityDelegate, imageLoader);
        // In the call below, $changed 0x80 with $changed1 0x2 gives a flags argument of 0x80 |
        // 0x30 | 0x80000 = 0x800B0.
        SizeOptions sizeOptions = ImageLoaderProvider.DefaultImageLoader;
        // Changed flags are remapped to the parameter positions of the content call
        ImageComposablesKt.AsyncImageContent(state, description, modifier,
                placeholder == null && error == null ? ArticleState.DefaultTransform : new StateMapper(placeholder, error, null, 0), null,
                alignment, scale, 1.0F, null, 1, true, $composer,
                ($changed << 3 & 0x1c00 | 0x248238) >> 3 & 0x380 | 0x30 | ($changed1 << 3 & 0x70) << 15 & 0x380000,
                0);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
    }

    public static final void showIconImage(Object data, Modifier modifier, ContentScale contentScale,
            float alpha, Composer $composer, int $changed, int $default) {
        $composer.startReplaceableGroup(1451072229);
        StateReducer transform = ArticleState.DefaultTransform;
        BiasAlignment alignment = Alignment.Companion.Center;
        // Bit 128 of $default resets alpha to 1.0, overriding any alpha passed in.
        if ((($default & 128) != 0)) {
            alpha = 1.0F;
        }
        ModelEqualityDelegate equalityDelegate = ModelEqualityDelegates.DEFAULT;
        ImageLoaderInstance imageLoader = RoomDatabaseFactory.resolve(TrackingDetailTarget.local, $composer);
        int shifted = $changed << 3;
        // $changed & 0x70 stays in place while the other fields move up 3 bits, so $changed 0x210
        // gives 0x10 | 0x208 | 0x1000 = 0x1218.
        int flags = $changed & 0x70 | 0x208 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000
                | shifted & 0x380000 | shifted & 0x1c00000 | shifted & 0xe000000 | shifted & 0x70000000;
        $composer.startReplaceableGroup(2032051394);
        ImageModelState state = new ImageModelState(data, equalityDelegate, imageLoader);
        // Shifting back by 3 restores the moved fields, so for flags 0x1218 the value passed below
        // is 0x10 | 0x200 = 0x210, the original $changed.
        int flagsShifted = flags >> 3;
        ImageComposablesKt.AsyncImageContent(state, null, modifier, transform, null, alignment,
                contentScale, alpha, null, 1, true, $composer,
                flags & 0x70 | flagsShifted & 0x380 | flagsShifted & 0x1c00 | flagsShifted & 0xe000
                        | flagsShifted & 0x70000 | flagsShifted & 0x380000 | flagsShifted & 0x1c00000
                        | flagsShifted & 0xe000000 | ($changed >> 27 & 0xe) << 27 & 0x70000000,
                0);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
    }
}
