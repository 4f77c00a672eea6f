/*
 * Lets an implementer expose the ResourceGroup it owns through one getter.
 */
package app.resource;

import org.jetbrains.annotations.NotNull;

public interface GroupOwner {
  @NotNull
  ResourceGroup getGroup();
}
