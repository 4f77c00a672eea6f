/*
 * Remembers an ArticleState for the given key through KeywordDetailTarget.rememberPainter inside
 * one replaceable group. It uses the default transform, Fit scaling and an image loader resolved
 * from the composition.
 */
package app.ui.compose;

import org.jetbrains.annotations.NotNull;

import runtime.Composer;

import scale.ContentScale;

public final class StateHolders {
    public static final @NotNull ArticleState rememberViewState(Object key, Composer $composer, int $changed) {
        $composer.startReplaceableGroup(236159766);
        StateReducer transform = ArticleState.DefaultTransform;
        ContentScale.Companion.FitScale contentScale = ContentScale.Companion.Fit;
        ArticleState viewState = KeywordDetailTarget.rememberPainter(key,
                RoomDatabaseFactory.resolve(TrackingDetailTarget.local, $composer), transform, null, contentScale, 1,
                $composer);
        $composer.endReplaceableGroup();
        return viewState;
    }
}
