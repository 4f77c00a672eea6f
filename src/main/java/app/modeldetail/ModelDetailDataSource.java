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
    Object getAds(@NotNull String makeId, @NotNull String modelId, Integer year, @NotNull Continuation continuation);

    Object getContactConfiguration(@NotNull String makeId, @NotNull Continuation continuation);

    Object getContentAI(@NotNull String makeId, @NotNull String modelId, @NotNull Continuation continuation);

    Object getContentContentful(@NotNull String makeId, @NotNull String modelId, @NotNull Continuation continuation);

    Object getHomeCarrousel(@NotNull Continuation continuation);

    Object getModelDetailFromSemanticUrl(@NotNull String makeUrl, @NotNull String modelUrl, @NotNull Continuation continuation);

    Object getRelatedNews(@NotNull String makeId, @NotNull String modelId, Integer year, @NotNull Continuation continuation);

    /**
     * The only method here that declares a checked exception.
     */
    Object getVersionsCompetitors(@NotNull String makeId, @NotNull String modelId, @NotNull Continuation continuation) throws ParseException;
}
