/*
 * Back callback for a web view screen, with kind picked by the constructor overload. Kind 0 runs
 * onBack and then stores true in the state. Kind 1 reads a WebView from the same state and goes
 * back in its history when it can, otherwise it runs onBack. Kind 1 does nothing when no WebView
 * is stored.
 */
package app.home;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebBackNavigationAction implements Function0 {
   public final int kind;
   public final Function0 onBack;
   public final MutableState webViewState;

   /**
    * The two constructors differ only in parameter order: (state, onBack) gives kind 1, and
    * (onBack, state) gives kind 0.
    */
   public WebBackNavigationAction(MutableState webViewState, Function0 onBack) {
      this.kind = 1;
      this.webViewState = webViewState;
      this.onBack = onBack;
   }

   public WebBackNavigationAction(Function0 onBack, MutableState webViewState) {
      this.kind = 0;
      this.onBack = onBack;
      this.webViewState = webViewState;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.onBack.invoke();
         Boolean shown = Boolean.TRUE;
         this.webViewState.setValue(shown);
         return Unit.INSTANCE;
      default:
         WebView webView = (WebView)this.webViewState.getValue();
         if (webView != null) {
            if (webView.canGoBack()) {
               webView.goBack();
            } else {
               this.onBack.invoke();
            }
         }

         return Unit.INSTANCE;
      }
   }
}
