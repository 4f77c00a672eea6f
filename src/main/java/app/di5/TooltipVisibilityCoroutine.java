/*
 * Coroutine body that answers whether a tooltip should be shown. It reads a stored state through
 * the repository and compares it with TooltipState.READY_TO_DISPLAY. create builds a fresh
 * instance around the same repository. invoke builds one and runs invokeSuspend at once.
 */
package app.di5;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

@Lr.e_2(
   c = "com.fenlelia.motor.search.filters.FilterSuggestionPreferencesRepository$shouldShowTooltip$1",
   f = "FilterSuggestionPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TooltipVisibilityCoroutine extends Lr.i_2 implements Function2<cs.E_2, Jr.a_2<? super Unit>, Object> {
   // Passed to every copy made by create, so each run reads from the same repository.
   public final FilterSuggestionPreferencesRepository repository;

   public TooltipVisibilityCoroutine(FilterSuggestionPreferencesRepository repository, Jr.a_2<? super TooltipVisibilityCoroutine> completion) {
      super(2, (Jr.a_2) completion);
      this.repository = repository;
   }

   @Override
   public final Jr.a_2<Unit> create(Object value, Jr.a_2<?> completion) {
      // The value argument is not kept. Only the repository and the new completion carry over.
      return (Jr.a_2<Unit>) (Jr.a_2) new TooltipVisibilityCoroutine(this.repository, (Jr.a_2) completion);
   }

   @Override
   public final Object invoke(cs.E_2 scope, Jr.a_2<? super Unit> completion) {
      return ((TooltipVisibilityCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Kr.a_2 suspended = Kr.a_2.COROUTINE_SUSPENDED;
      Gr.s_2.b(result);
      // The block gets a null completion. Its result is cast to TooltipState, so this returns a
      // Boolean that is true only for READY_TO_DISPLAY.
      ShouldShowTooltipLambda block = new ShouldShowTooltipLambda(this.repository, null);
      // Blocks until the stored tooltip state is read.
      return (TooltipState) cs.f_2.d(EmptyCoroutineContext.INSTANCE, block) == TooltipState.READY_TO_DISPLAY;
   }
}
