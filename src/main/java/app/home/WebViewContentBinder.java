/*
 * Re-invokes WebViewScreen.content with the captured url, enabled flag, vehicle type, back and
 * close callbacks and showBack flag. It passes the stored flags with bit 0 set through
 * ChangedFlags.update.
 */
package app.home;

import app.form.model.VehicleType;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WebViewContentBinder implements Function2 {
   public final String url;
   public final boolean enabled;
   public final VehicleType vehicleType;
   public final Function0 onBack;
   public final Function0 onClose;
   public final boolean showBack;
   public final int flags;
   public final int paymentType;

   public WebViewContentBinder(String url, boolean enabled, VehicleType vehicleType, Function0 onBack, Function0 onClose, boolean showBack, int flags, int paymentType) {
      this.url = url;
      this.enabled = enabled;
      this.vehicleType = vehicleType;
      this.onBack = onBack;
      this.onClose = onClose;
      this.showBack = showBack;
      this.flags = flags;
      this.paymentType = paymentType;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      boolean showBack = this.showBack;
      int paymentType = this.paymentType;
      // paymentType goes last, after the composer and flags, while the other values follow
      // constructor order. Moving it changes which parameter receives it.
      WebViewScreen.content(this.url, this.enabled, this.vehicleType, this.onBack, this.onClose, showBack, composer, updatedFlags, paymentType);
      return Unit.INSTANCE;
   }
}
