/*
 * Flow service that also returns its current value directly through getValue, alongside the
 * suspending collect inherited from FlowService.
 */
package app.zipline.bridge;

public interface StateFlowService<T> extends FlowService<T> {
  T getValue();
}
