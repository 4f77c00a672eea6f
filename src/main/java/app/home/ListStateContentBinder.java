/*
 * Re-invokes ConsentScreenViewModel.content with a captured filter state, typed item list and home
 * view model. Each restart uses the stored flags with bit 0 set, passed through
 * ChangedFlags.update, instead of the incoming changed value. The same three objects are forwarded
 * on every call.
 */
package app.home;

import app.filter2.TypedItems;
import runtime.Composer;
import scroll.FilterState;
import home.presenters.HomeViewModel;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListStateContentBinder implements Function2 {
   public final FilterState filterState;
   public final TypedItems listState;
   public final HomeViewModel callback;
   public final int flags;

   public ListStateContentBinder(FilterState filterState, TypedItems listState, HomeViewModel callback, int flags) {
      this.filterState = filterState;
      this.listState = listState;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      ConsentScreenViewModel.content(this.filterState, this.listState, this.callback, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
