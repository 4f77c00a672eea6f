/*
 * Re-invokes AdDetailFragment.textBlock, the same composable that ConfiguratorContent calls
 * directly. The captured values are passed in constructor order, with the stored flags set at bit
 * 0 through ChangedFlags.update.
 */
package app.home;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextBlockContent implements Function2 {
   public final int titleRes;
   public final String first;
   public final String second;
   public final String secondRes$delegate;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final int flags;

   /**
    * The fourth argument, third, is stored in secondRes$delegate and forwarded as the fourth
    * textBlock argument. The two Function0 values keep their order: onClick, then onLongClick.
    */
   public TextBlockContent(int titleRes, String first, String second, String third, Function0 onClick, Function0 onLongClick, int flags) {
      this.titleRes = titleRes;
      this.first = first;
      this.second = second;
      this.secondRes$delegate = third;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      AdDetailFragment.textBlock(this.titleRes, this.first, this.second, this.secondRes$delegate, this.onClick, this.onLongClick, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
