/*
 * Shows the picker warning alert dialog. Unless skipped, it loads the title and message string
 * resources and remembers a dismiss action. It passes them to AlertDialogContent.alertDialog with
 * a content lambda that wraps MotorDialogContent over the same visibility holder.
 */
package app.home;

import app.ui.button.AlertDialogContent;
import app.ui.compose.DismissAction;
import coches.net.AppResources;
import composition.ComposableLambdas;
import runtime.Composer;
import runtime.MutableStateHolder;
import resources.ComposeStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerWarningContent implements Function2 {
   /**
    * This visibility holder is handed on to the dialog content; this class neither reads nor
    * writes it.
    */
   public final MutableStateHolder<Boolean> visible;

   public PickerWarningContent(MutableStateHolder<Boolean> visible) {
      this.visible = visible;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         String title = ComposeStrings.stringResource(composer, AppResources.string.picker_warning_itile);
         String message = ComposeStrings.stringResource(composer, AppResources.string.picker_warning_message);
         composer.startReplaceGroup(768845724);
         Object onDismiss = composer.rememberedValue();
         // The dismiss action has no key, so it is created once, when the slot is first empty, and
         // reused on every later recomposition.
         if (onDismiss == Composer.ComposerCompanion.instance) {
            onDismiss = new DismissAction(2);
            composer.updateRememberedValue(onDismiss);
         }

         composer.endReplaceGroup();
         AlertDialogContent.alertDialog(null, title, message, false, (Function0)onDismiss, ComposableLambdas.composableLambda(75462309, new MotorDialogContent(this.visible), composer), 0, composer, 221184, 73);
      }

      return Unit.INSTANCE;
   }
}
