/*
 * Redraws LogoBanner with the captured size, passing the stored flags with bit 0 set through
 * ChangedFlags.update rather than the incoming changed value.
 */
package app.home;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentBinder implements Function2 {
   public final float size;
   public final int flags;

   /**
    * The constructor takes flags first and size second, so callers must keep this order.
    */
   public IconContentBinder(int flags, float size) {
      this.size = size;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      LogoBannerKt.LogoBanner(this.size, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
