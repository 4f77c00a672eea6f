/*
 * An abstract base with no members other than EMPTY, a shared instance of an anonymous subclass.
 */
package app.resource;

import org.jetbrains.annotations.NotNull;

public abstract class ScopeBase {
  @NotNull
  public static final ScopeBase EMPTY;

  static {
    EMPTY = new ScopeBase() {};
  }
}
