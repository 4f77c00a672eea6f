/*
 * Renders NewsFilter.content for the item held by the sheet's location permission handler. Unless
 * skipped, it reads that item and remembers two actions keyed on the sheet instance, each in a
 * separate replace group. It passes the item and both actions to NewsFilter.content.
 */
package app.home;

import app.callbacks2.ApiAndDataActions;
import app.ui.button.LazyActionSupplier;
import items.ItemModel;
import items.LocationPermissionHandler;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentInvoker implements Function2 {
   public final ContactEvent sheet;

   public SheetContentInvoker(ContactEvent sheet) {
      this.sheet = sheet;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ContactEvent sheet = this.sheet;
         // The handler value is read on every run of the body, so each recomposition picks up the
         // handler's current item.
         ItemModel item = ((LocationPermissionHandler)sheet.permissionHandler.getValue()).getItem();
         composer.startReplaceGroup(1589208358);
         boolean sheetChanged = composer.changedInstance(sheet);
         Object remembered = composer.rememberedValue();
         if (sheetChanged || remembered == Composer.ComposerCompanion.instance) {
            remembered = new ApiAndDataActions(sheet, 2);
            composer.updateRememberedValue(remembered);
         }

         Function0 firstAction = (Function0)remembered;
         composer.endReplaceGroup();
         composer.startReplaceGroup(1589211460);
         // The second group checks the sheet instance again in its own slot. A changed sheet
         // therefore rebuilds both actions, while an unchanged sheet reuses both.
         sheetChanged = composer.changedInstance(sheet);
         remembered = composer.rememberedValue();
         if (sheetChanged || remembered == Composer.ComposerCompanion.instance) {
            remembered = new LazyActionSupplier(sheet, 5);
            composer.updateRememberedValue(remembered);
         }

         composer.endReplaceGroup();
         NewsFilter.content(item, firstAction, (Function0)remembered, composer, 0);
      }

      return Unit.INSTANCE;
   }
}
