/*
 * Re-invokes AdDetailFragment.textBlockWithIcon with an int, three strings and two callbacks
 * captured at construction. It passes the stored flags with bit 0 set through ChangedFlags.update.
 */
package app.home;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextBlockWithIconContent implements Function2 {
   public final int iconRes;
   public final String title;
   public final String titleRes;
   public final String textRes;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final int flags;

   /**
    * Three parameters are Strings and two are Function0, so only argument order tells title,
    * titleRes and textRes apart, and onClick from onLongClick. Callers must follow the
    * textBlockWithIcon order.
    */
   public TextBlockWithIconContent(int iconRes, String title, String titleRes, String textRes, Function0 onClick, Function0 onLongClick, int flags) {
      this.iconRes = iconRes;
      this.title = title;
      this.titleRes = titleRes;
      this.textRes = textRes;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      AdDetailFragment.textBlockWithIcon(this.iconRes, this.title, this.titleRes, this.textRes, this.onClick, this.onLongClick, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
