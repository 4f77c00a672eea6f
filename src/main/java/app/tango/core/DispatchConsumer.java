/*
 * Wraps a Dispatcher and a DispatchContext as a Consumer, so each accepted item is handed to
 * Dispatcher.dispatch with both.
 */
package app.tango.core;

import java.util.function.Consumer;

final class DispatchConsumer implements Consumer {
   private final Dispatcher dispatcher;
   private final DispatchContext context;

   public DispatchConsumer(Dispatcher dispatcher, DispatchContext context) {
      this.dispatcher = dispatcher;
      this.context = context;
   }

   @Override
   public final void accept(Object item) {
      // An item that is not a DispatchTarget fails this cast with ClassCastException before any
      // dispatch happens.
      Dispatcher.dispatch(this.dispatcher, this.context, (DispatchTarget)item);
   }
}
