/*
 * Describes a handle to a Releasable through a validity flag, a label and an id.
 */
package app.resource;

import org.jetbrains.annotations.NotNull;

public interface ResourceHandle<T extends Releasable> {
  boolean isValid();

  @NotNull
  String getLabel();

  @NotNull
  String getId();
}
