/*
 * Draws the last-searches bell icon. Unless skipped, it picks the selected bell drawable only when
 * the bell state holds true and active is set; otherwise it uses the plain bell. It tints the icon
 * with the theme's icon tint and passes an empty content description.
 */
package app.home;

import graphics.DetailTheme;
import coches.net.AppResources;
import runtime.Composer;
import runtime.MutableStateHolder;
import motor.theme.AppColors;
import motor.theme.AppThemeLocals;
import material.IconComponent;
import resources.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationBellContent implements Function2 {
   public final boolean active;
   public final MutableStateHolder<Boolean> bellState;

   public NotificationBellContent(MutableStateHolder<Boolean> bellState, boolean active) {
      this.active = active;
      this.bellState = bellState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // For example, a bell state of true with active false still shows the unselected
         // drawable, because both must be true.
         DetailTheme painter = PainterResources.painterResource(this.bellState.getValue().booleanValue() && this.active ? AppResources.drawable.ic_last_searches_bell_selected : AppResources.drawable.ic_last_searches_bell, composer, 0);
         composer.startReplaceGroup(-1932884888);
         long tint = ((AppColors)composer.consume(AppThemeLocals.colors)).iconTint;
         composer.endReplaceGroup();
         IconComponent.icon(painter, "", null, tint, composer, 48, 4);
      }

      return Unit.INSTANCE;
   }
}
