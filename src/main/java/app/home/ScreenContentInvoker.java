/*
 * Re-invokes HomeSearchWidget.filterContent with the captured search state, navigator, select
 * callback, back callback and retry callback. It passes the stored flags with bit 0 set through
 * ChangedFlags.update. onBack and onRetry are both Function0, so only the constructor order keeps
 * them apart.
 */
package app.home;

import navigation.FilterViewModel;
import recompose.ChangedFlags;
import runtime.Composer;
import search.home.SearchHomeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
   public final SearchHomeState config;
   public final FilterViewModel navigator;
   public final Function1 onSelect;
   public final Function0 onBack;
   public final Function0 onRetry;
   public final int flags;

   public ScreenContentInvoker(SearchHomeState config, FilterViewModel navigator, Function1 onSelect, Function0 onBack, Function0 onRetry, int flags) {
      this.config = config;
      this.navigator = navigator;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.onRetry = onRetry;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      HomeSearchWidget.filterContent(this.config, this.navigator, this.onSelect, this.onBack, this.onRetry, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
