/*
 * Builds one shared composable lambda at class load that wraps the stateless HomeTitleContent
 * singleton, so every caller reuses it.
 */
package app.home;

import composition.ComposableLambda;
import org.jetbrains.annotations.NotNull;

public final class ComposeConstants {
   @NotNull
   public static final ComposableLambda homeTitleContent;

   static {
      HomeTitleContent content = HomeTitleContent.instance;
      homeTitleContent = new ComposableLambda(false, 1775219765, content);
   }
}
