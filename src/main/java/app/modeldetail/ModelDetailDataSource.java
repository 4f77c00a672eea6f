package app.modeldetail;

import java.text.ParseException;

import kotlin.coroutines.Continuation;
import modelsearch.ModelRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Each method takes its continuation last and returns Object: either the result or a marker that
 * it suspended.
 */
public interface ModelDetailDataSource extends ModelRepository {
    /**
     * The Integer parameters here and in getRelatedNews may be null. The strings may not.
     */
    Object getAds(@NotNull String str, @NotNull String str2, Integer num, @NotNull Continuation continuation);

    Object getContactConfiguration(@NotNull String str, @NotNull Continuation continuation);

    Object getContentAI(@NotNull String str, @NotNull String str2, @NotNull Continuation continuation);

    Object getContentContentful(@NotNull String str, @NotNull String str2, @NotNull Continuation continuation);

    Object getHomeCarrousel(@NotNull Continuation continuation);

    Object getModelDetailFromSemanticUrl(@NotNull String str, @NotNull String str2, @NotNull Continuation continuation);

    Object getRelatedNews(@NotNull String str, @NotNull String str2, Integer num, @NotNull Continuation continuation);

    /**
     * The only method here that declares a checked exception.
     */
    Object getVersionsCompetitors(@NotNull String str, @NotNull String str2, @NotNull Continuation continuation) throws ParseException;
}
