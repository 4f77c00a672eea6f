/*
 * Callback that does nothing: kind 0 and every other kind both return Unit, so kind never changes
 * the result.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
   public final int kind;

   public NoOpAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return Unit.INSTANCE;
      default:
         return Unit.INSTANCE;
      }
   }
}
