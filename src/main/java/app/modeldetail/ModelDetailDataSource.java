package app.modeldetail;

import java.text.ParseException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Each method takes its continuation last and returns Object: either the result or a marker that
 * it suspended.
 */
public interface ModelDetailDataSource {
    /**
     * The Integer parameters here and in getRelatedNews may be null. The strings may not.
     */
    Object getAds(@NotNull String str, @NotNull String str2, Integer num, @NotNull ContinuationImpl continuation);

    Object getContactConfiguration(@NotNull String str, @NotNull ContinuationImpl continuation);

    Object getContentAI(@NotNull String str, @NotNull String str2, @NotNull ContinuationImpl continuation);

    Object getContentContentful(@NotNull String str, @NotNull String str2, @NotNull ContinuationImpl continuation);

    Object getHomeCarrousel(@NotNull ContinuationImpl continuation);

    Object getModelDetailFromSemanticUrl(@NotNull String str, @NotNull String str2, @NotNull ContinuationImpl continuation);

    Object getRelatedNews(@NotNull String str, @NotNull String str2, Integer num, @NotNull ContinuationImpl continuation);

    /**
     * The only method here that declares a checked exception.
     */
    Object getVersionsCompetitors(@NotNull String str, @NotNull String str2, @NotNull ContinuationImpl continuation) throws ParseException;
}
