/*
 * Stateless composable that draws the configurator title on the home screen. Unless skipped, it
 * loads the title string resource and reads the typography and colors from the theme locals, each
 * inside its own replace group. It then draws the title as bold text with the heading style and
 * the primary text color.
 */
package app.home;

import material.TextComponent;
import coches.net.AppResources;
import font.FontWeight;
import runtime.Composer;
import motor.theme.AppColors;
import motor.theme.AppThemeLocals;
import motor.theme.AppTypography;
import resources.ComposeStrings;
import typography.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeTitleContent implements Function2 {
   /**
    * A single shared instance is enough because the class holds no state. ComposeConstants wraps
    * this one object.
    */
   public static final HomeTitleContent instance = new HomeTitleContent();

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         androidx.compose.ui.g_2 modifier = androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.g_2.a_2.a, 8);
         String title = ComposeStrings.stringResource(composer, AppResources.string.home_button_configurator_title);
         composer.startReplaceGroup(586461865);
         AppTypography typography = (AppTypography)composer.consume(AppThemeLocals.typography);
         composer.endReplaceGroup();
         TextStyle style = typography.heading();
         composer.startReplaceGroup(-1932884888);
         long textColor = ((AppColors)composer.consume(AppThemeLocals.colors)).textPrimary;
         composer.endReplaceGroup();
         TextComponent.text(title, modifier, textColor, 0L, null, FontWeight.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 65496);
      }

      return Unit.INSTANCE;
   }
}
