/*
 * Re-invokes LegalDocument.text with the captured item, modifier and text style. It passes the
 * stored flags with bit 0 set through ChangedFlags.update instead of the incoming changed value,
 * so each restart reuses the flags captured at construction.
 */
package app.home;

import items.ItemModel;
import recompose.ChangedFlags;
import typography.TextStyle;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerContentBinder implements Function2 {
   public final ItemModel item;
   public final androidx.compose.ui.g_2 modifier;
   public final TextStyle textStyle;
   public final int flags;

   public SpacerContentBinder(ItemModel item, androidx.compose.ui.g_2 modifier, TextStyle textStyle, int flags) {
      this.item = item;
      this.modifier = modifier;
      this.textStyle = textStyle;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      LegalDocument.text(this.item, this.modifier, this.textStyle, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
