/*
 * Renders a text block from an InfoDialogFragment's arguments. It reads the icon, title,
 * description and action through the fragment's delegated properties and remembers two click
 * actions keyed on the fragment instance. It passes all of these to AdDetailFragment.textBlock.
 * The whole body is skipped when the low two bits of changed equal 2 and the composer allows
 * skipping.
 */
package app.home;

import app.di2.SwitchedFormAction;
import app.di2.SwitchedSellerAction;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ConfiguratorContent implements Function2 {
   public final InfoDialogFragment state;

   public ConfiguratorContent(InfoDialogFragment state) {
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         InfoDialogFragment.Companion companion = InfoDialogFragment.Companion;
         InfoDialogFragment fragment = this.state;
         fragment.getClass();
         // The property array is indexed 0 to 3 in the order icon, title, description, action.
         // Each cast below depends on that order.
         KProperty<Object>[] properties = InfoDialogFragment.delegatedProperties;
         int icon = ((Number)fragment.iconArg.getValue(fragment, properties[0])).intValue();
         String title = (String)fragment.titleArg.getValue(fragment, properties[1]);
         String description = (String)fragment.descriptionArg.getValue(fragment, properties[2]);
         String action = (String)fragment.actionArg.getValue(fragment, properties[3]);
         composer.startReplaceGroup(-1265752967);
         boolean formChanged = composer.changedInstance(fragment);
         Object formAction = composer.rememberedValue();
         // A new SwitchedFormAction is built only when the fragment instance changed or the slot
         // is still empty. Recompositions with the same fragment reuse the stored lambda.
         if (formChanged || formAction == Composer.ComposerCompanion.instance) {
            formAction = new SwitchedFormAction(fragment, 4);
            composer.updateRememberedValue(formAction);
         }

         Function0 onForm = (Function0)formAction;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-1265749861);
         boolean sellerChanged = composer.changedInstance(fragment);
         Object sellerAction = composer.rememberedValue();
         // This uses the same remember pattern as above, but inside its own replace group, so the
         // two cached actions keep separate slots.
         if (sellerChanged || sellerAction == Composer.ComposerCompanion.instance) {
            sellerAction = new SwitchedSellerAction(fragment, 4);
            composer.updateRememberedValue(sellerAction);
         }

         composer.endReplaceGroup();
         AdDetailFragment.textBlock(icon, title, description, action, onForm, (Function0)sellerAction, composer, 0);
      }

      return Unit.INSTANCE;
   }
}
