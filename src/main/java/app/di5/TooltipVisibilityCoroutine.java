package app.di5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for shouldShowTooltip: it reads the stored tooltip state and answers whether it
 * is READY_TO_DISPLAY.
 */
@DebugMetadata(
   c = "com.fenlelia.motor.search.filters.FilterSuggestionPreferencesRepository$shouldShowTooltip$1",
   f = "FilterSuggestionPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TooltipVisibilityCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final FilterSuggestionPreferencesRepository repository;

   public TooltipVisibilityCoroutine(FilterSuggestionPreferencesRepository repository, Continuation<? super TooltipVisibilityCoroutine> completion) {
      super(2, (Continuation) completion);
      this.repository = repository;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each create returns a new instance that shares only the repository, so no state carries
      // over between runs.
      return (Continuation<Unit>) (Continuation) new TooltipVisibilityCoroutine(this.repository, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((TooltipVisibilityCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The answer is true only for READY_TO_DISPLAY; every other state, and null, gives false.
      ShouldShowTooltipLambda block = new ShouldShowTooltipLambda(this.repository, null);
      // Blocks until the stored tooltip state is read.
      return (TooltipState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block) == TooltipState.READY_TO_DISPLAY;
   }
}
