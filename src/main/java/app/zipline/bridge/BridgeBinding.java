/*
 * Mutable pair of a name and the BindingTarget it refers to, exposed as a NamedBinding.
 */
package app.zipline.bridge;

import org.jetbrains.annotations.NotNull;

public final class BridgeBinding implements NamedBinding {
    @NotNull
    public String name;
    @NotNull
    public BindingTarget target;
}
