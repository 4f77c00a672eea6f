/*
 * Redraws ActionsComposablesKt.TextFromResource for the stored screenId, passing the stored flags
 * with bit 0 set through ChangedFlags.update rather than the incoming changed value.
 */
package app.home;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryContentBinder implements Function2 {
   public final int screenId;
   public final int flags;

   public SecondaryContentBinder(int screenId, int flags) {
      this.screenId = screenId;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      ActionsComposablesKt.TextFromResource(this.screenId, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
