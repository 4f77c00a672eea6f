/*
 * Dialog dismiss listener that runs the sheet's dismiss callback first, skipping it when it is
 * null, and then always calls dismiss on the sheet.
 */
package app.home;

import adlist.ui.DismissCallback;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
   public final ContactEvent sheet;

   public SheetDismissListener(ContactEvent sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      ContactEvent sheet = this.sheet;
      DismissCallback callback = sheet.dismissCallback;
      if (callback != null) {
         callback.invoke();
      }

      sheet.dismiss();
   }
}
